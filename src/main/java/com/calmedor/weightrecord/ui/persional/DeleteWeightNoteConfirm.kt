package com.calmedor.weightrecord.ui.persional

import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.login.UserAccountManager

private class DeleteWeightNoteConfirm (activity: PostDataDetailActivity, response: WeightNoteResponse) : () -> Unit {

    private val activity: PostDataDetailActivity
    private val response: WeightNoteResponse

    init {
        this.activity = activity
        this.response = response
    }

    override fun invoke() {
        // Identifies the note by its createTime, which must be non-null, together with the current
        // user id.
        activity.viewModel.deleteWeightNote(response.createTime!!,
                UserAccountManager.getInstance().userId)
    }

}
