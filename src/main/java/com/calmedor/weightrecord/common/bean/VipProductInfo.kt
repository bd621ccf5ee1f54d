/*
 * Extends VipProduct with display type, trial, notify-day and generic string fields.
 * isSubscribedProduct derives its answer from trialDays and is left out of fastjson output.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField

class VipProductInfo : VipProduct() {
    /**
     * 1标准版，2 舒适版
     */
    var showType: Int? = null
    var str1: String? = null

    //体验期限 非 0时表示 可以订阅
    var trialDays: Int? = null
    var str2: String? = null
    var str3: String? = null
    var str4: String? = null
    var str5: String? = null
    var str6: String? = null
    var str7: String? = null
    var str8: String? = null
    var str9: String? = null
    var str10: String? = null
    var str11: String? = null

    //在会员到期前多久发送通知， 单位 天
    var payNotifyDays: Int? = null

    @JSONField(serialize = false)
    fun isSubscribedProduct(): Boolean {
        // Null trialDays gives false. Only a positive count such as 7 gives true, so 0 or a
        // negative value gives false.
        return if (trialDays != null) {
            trialDays!! > 0
        } else {
            false
        }
    }
}
