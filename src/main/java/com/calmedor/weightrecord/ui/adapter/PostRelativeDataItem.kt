/*
 * Holds one row of a multi-type post list: author, text, comments, record summaries, and
 * visibility and sync flags.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import java.io.Serializable

class PostRelativeDataItem : MultiItemEntity, Serializable {
    /**
     * Throws a NullPointerException if type was never set, so assign type before the adapter reads
     * the row.
     */
    override fun getItemType(): Int = type!!

    var type: Int? = null
    var userId: Int? = null
    var userAvatar: String? = null
    var userName: String? = null
    var text: String? = null
    var comments: ArrayList<BBsComment>? = null
    var recordDatas: List<RecordDataSummary>? = null
    var commentCount: Int? = 0
    var punchType: Int? = null
    var dateNum: Int? = null
    var visible: Int? = 1
    var syncBBS: Int? = 2
    var commentVisible: Int? = 1
}
