package com.calmedor.weightrecord.ui.persional

import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary

private class DeleteRecordConfirm(activity: PostDataDetailActivity) : () -> Unit {

    private val activity: PostDataDetailActivity

    init {
        this.activity = activity
    }

    override fun invoke() {
        // Only the first summary entry is used. With a null or empty summary, both ids stay null
        // and are sent as null.
        var recordUniqueId: Int? = null
        var recordType: Int? = null
        val recordDataSummary: List<RecordDataSummary>? = activity.post!!.recordDataSummary
        if (recordDataSummary != null && recordDataSummary.isNotEmpty()) {
            recordType = recordDataSummary[0].recordType
            recordUniqueId = recordDataSummary[0].recordUniqueId
        }

        // Passes 1 as the first argument, where DeleteNoteConfirm passes 0.
        activity.viewModel.deletePostWithRecord(
            1,
            activity.post?.id!!,
            UserAccountManager.getInstance().userId,
            recordUniqueId,
            recordType
        )
    }

}
