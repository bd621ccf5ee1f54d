/*
 * Wraps a group's member list together with its counts. Every field may be null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupMemberBean:Serializable {
    var userId:Int? = null
    var joinCount:Int? = null
    var groupId:Int? = null
    var userCount:Int? = null
    var members:List<GroupPersonInfo>? = null
}
