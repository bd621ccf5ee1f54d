/*
 * Confirm action that deletes the holder's post as type 1. When a record summary exists, it also
 * passes the first linked record's id and type.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import com.calmedor.weightrecord.login.UserAccountManager

class DeleteRecordConfirm(private val holder: PostSignHolder) : () -> Unit {

    override fun invoke() {
        // Both stay null when recordDataSummary is null or empty, so only the post id is sent.
        var recordType: Int? = null
        var id: Int? = null
        if (holder.bbsDetail!!.recordDataSummary != null &&
            holder.bbsDetail!!.recordDataSummary!!.isNotEmpty()
        ) {
            recordType = holder.bbsDetail!!.recordDataSummary!![0].recordType
            id = holder.bbsDetail!!.recordDataSummary!![0].recordUniqueId
        }
        holder.viewModel.delPost(1, holder.bbsDetail!!.id!!,
            UserAccountManager.getInstance().userId, id, recordType)
    }

}
