/*
 * Pairs a list of group messages with a nullable new-message count.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupMessageList : Serializable {
    var messages: List<GroupMessage>? = null
    var newMessageCount: Int? = null
}
