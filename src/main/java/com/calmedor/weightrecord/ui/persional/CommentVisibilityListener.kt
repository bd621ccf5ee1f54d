package com.calmedor.weightrecord.ui.persional

import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager

private class CommentVisibilityListener(activity: PostDataDetailActivity) : (View) -> Unit {

    private val activity: PostDataDetailActivity

    init {
        this.activity = activity
    }

    override fun invoke(view: View) {
        // The public button maps to 2 and any other clicked view maps to 1. The request is rebuilt
        // from the activity's current state before saving.
        val visible = if (view.id == R.id.rl_btn_public) 2 else 1
        val request = activity.buildDanmuRequest()
        request.commentVisible = visible
        activity.viewModel.saveBBs(request, userId = UserAccountManager.getInstance().userId, updateUserInfo = true)
    }

}
