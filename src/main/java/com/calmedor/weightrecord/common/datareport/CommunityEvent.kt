/*
 * Serializable holder for the attributes of one community action.
 */
package com.calmedor.weightrecord.common.datareport

import java.io.Serializable

data class CommunityEvent(
        var actionSource: Int?,
        var actionUserSex: Int?,
        var receiveUserSex: Int?,
        var actionUserAgeGroup: String?,
        var actionUserHeightGroup: String?,
        var likeActionType: Int?,
        var commentObject: String?,
        var followActionType: Int?
) : Serializable {
    /**
     * Declared in the body rather than the constructor, so it is set after construction and left
     * out of equals, hashCode, toString and copy.
     */
    var actionHour: Int? = null
}
