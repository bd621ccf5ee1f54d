package com.calmedor.weightrecord.ui.persional

import com.calmedor.weightrecord.login.UserAccountManager

private class DeleteNoteConfirm (activity: PostDataDetailActivity) : () -> Unit {

    private val activity: PostDataDetailActivity

    init {
        this.activity = activity
    }

    /**
     * Runs when the dialog is confirmed. Passes 0 as the first argument, where DeleteRecordConfirm
     * passes 1. activity.post must be loaded by then.
     */
    override fun invoke() {
        activity.viewModel.deletePost(
                0,
                activity.post?.id!!,
                UserAccountManager.getInstance().userId
        )
    }

}
