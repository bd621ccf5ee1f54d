/*
 * Models one group message: sender and target users, a linked record with its summary, reply and
 * comment text, and time values. Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper
 * multi-type list choose this message's layout from messageType.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import java.io.Serializable

class GroupMessage : Serializable, MultiItemEntity {
    var id: Int? = null
    var userId: Int? = null
    var dateNum: Int? = null
    var repeat: Int? = null
    var createTime: Int? = null
    var replyText: String? = null
    var commentText: String? = null
    /**
     * Returned as the list item type, so each value used here needs a matching item layout in the
     * adapter.
     */
    var messageType: Int? = null
    var user: SocialUserBean? = null
    var recordId: Long? = null
    var recordType: Int? = null
    var toUser: SocialUserBean? = null
    var recordDataSummary: RecordDataSummary? = null

    // Falls back to item type 1 when no message type is set
    override fun getItemType(): Int {
        return messageType?:1
    }
}
