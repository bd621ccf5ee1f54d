/*
 * Serializable holder for a bound user's account identifiers and last weight record; numeric
 * fields default to zero, text identifiers to null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class BinderUserInfo : Serializable {
    var userId: Int? = 0 //用户ID
    var lastWeight: Float? = 0f
    var lastWeightTime: Long? = 0L //最后记录体重时间
    var unionId: String? = null //微信资料：微信唯一标识
    var qqUnionId: String? = null //QQ资料：QQ唯一标识
    var phone: String? = null
    var appleEmail: String? = null
    var otherDataName: String? = null
    var otherDataTime: Long? = 0L

    var isRecent: Boolean = false

}
