/*
 * Holds one user's avatar, ids, sex, VIP type and weight figures as nullable properties; sex and
 * vipType use the Int codes given in their comments.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UserPromotionalBean : Serializable {

    /**
     * 头像
     */
    var avatar: String? = null

    /**
     * 初始体重
     */
    var initialWeight: Float? = null

    /**
     * 最后体重
     */
    var lastWeight: Float? = null

    /**
     * 减肥阶段天数
     */
    var phaseDays: Int? = null

    /**
     * promotionStr is free text; nothing here builds it from the other fields.
     */
    var promotionStr: String? = null

    /**
     * 性别 1-男，性别 0-女'
     */
    var sex: Int? = null

    /**
     * 用户ID
     */
    var userId: Int? = null

    /**
     * 用户号
     */
    var userNo: Int? = null

    /**
     * vip类型 1-vip 0-普通用户
     */
    var vipType: Int? = null


    /**
     * 体重变化
     */
    var weightChange: Float? = null


}
