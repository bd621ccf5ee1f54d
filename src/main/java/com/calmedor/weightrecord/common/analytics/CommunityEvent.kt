package com.calmedor.weightrecord.common.analytics

/**
 * 社区的事件收集
 * */
data class CommunityEvent(
    var actionSource: Int?,
    var actionUserSex: Int?,
    var receiveUserSex: Int?,
    var actionUserAgeGroup: String?,
    var actionUserHeightGroup: String?,
    var likeActionType: Int?,
    var commentObject: String?,
    var followActionType: Int?
) {
    // 上报时填入的当前小时，不参与 equals/hashCode/toString
    var hour: Int? = null
}
