/*
 * Serializable module body with a type string, text, a picture and an optional vip user profile.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DietPlanDetailModContent: Serializable {

    // 类型
    var type: String? = null

    // 文本
    var text: String? = null

    // 图片
    var pic: String? = null

    // vip用户信息
    var personal: DietPlanDetailModContentPersonal? = null

}
