package com.calmedor.weightrecord.ui.persional

private class DeleteSignCardConfirm (activity: PostDataDetailActivity) : () -> Unit {

    private val activity: PostDataDetailActivity

    init {
        this.activity = activity
    }

    override fun invoke() {
        // Deletes the activity's current signCard, not the card held by SignCardActionListener, so
        // it must be set when the dialog is confirmed.
        activity.viewModel.delSignCard(activity.signCard!!)
    }

}
