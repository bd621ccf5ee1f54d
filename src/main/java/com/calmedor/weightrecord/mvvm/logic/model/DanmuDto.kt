package com.calmedor.weightrecord.mvvm.logic.model

/**
 * A danmu being sent: what the send sheet put in, and the id the server gave it once saved.
 */
class DanmuDto {
    var id: Long? = null
    var danmuId: Long? = null
    var userId: Int? = null
    var nickName: String? = null
    var text: String? = null
    var weight: Float? = null
    var weightChange: Float? = null
    var initialWeight: Float? = null
    var sex: Int? = null
    var year: Int? = null
    /** 2 anonymous, 1 named */
    var anonymous: Int? = null
    var targetType: Int? = null
    var targetProgress: Int? = null
    var recordDay: Int? = null
    /** seconds */
    var createTime: Long? = null
}
