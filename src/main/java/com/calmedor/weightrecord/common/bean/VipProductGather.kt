/*
 * Serializable grouping of VIP products into normal, recommended and upgrade lists, plus an
 * upgrade expiry value. The JSONField setting keeps fastjson from writing the picker method out as
 * a property.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class VipProductGather : Serializable {
    var normal: MutableList<VipProductInfo>? = null

    var recommended: MutableList<VipProductInfo>? = null

    var upgrade: MutableList<VipProductInfo>? = null

    var upgradeExpireTime: Int? = null

    @JSONField(serialize = false)
    fun getRecommendedVipProduct(): VipProductInfo? {
        var selectedVipProduct: VipProductInfo? = null
        // A null or empty list gives null. Otherwise the first entry with selected 1 wins, and if
        // none has it, entry 0 is used, so selected values [2,1,1] return index 1.
        recommended?.run {
            if (isNotEmpty()) {
                for (vipProductInfo in this) {
                    if (vipProductInfo.selected == 1) {
                        selectedVipProduct = vipProductInfo
                        break
                    }
                }
                if (selectedVipProduct == null) {
                    selectedVipProduct = this[0]
                }
            }
        }
        return selectedVipProduct
    }
}
