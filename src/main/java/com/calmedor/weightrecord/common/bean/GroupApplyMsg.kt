/*
 * Holds one group request: group and user ids, group name, creation time, remarks and status, plus
 * the user and inviter details.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import java.io.Serializable

class GroupApplyMsg : Serializable {
    var id: Int? = null
    var groupId: Int? = null
    var groupName: String? = null
    var userId: Int? = null
    var createTime: Int? = null
    var remarks: String? = null

    var status: Int? = null
    var user: SocialUserBean? = null
    var inviterInfo: InviterInfo? = null
}
