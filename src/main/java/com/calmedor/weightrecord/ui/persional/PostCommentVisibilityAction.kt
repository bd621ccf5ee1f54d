/*
 * Same visibility save as the personal-page action, but builds the request from
 * PostContentDetailActivity without a post argument and saves through its viewModel.
 */
package com.calmedor.weightrecord.ui.persional

import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager

internal class PostCommentVisibilityAction(
    private val activity: PostContentDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // rbNoLimit gives 2, any other button 1.
        val visibility = if (view.id == R.id.rbNoLimit) 2 else 1
        activity.buildDanmuRequest().apply {
            commentVisible = visibility
        }.also {
            activity.viewModel.saveBBs(
                it,
                UserAccountManager.getInstance().userId,
                true
            )
        }
    }
}
