/*
 * Saves a post's comment-visibility choice from the personal page: builds the request with
 * buildDanmuRequest, sets commentVisible, and sends it to bbsViewModel.saveBBs with the user id.
 */
package com.calmedor.weightrecord.ui.persional

import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean

internal class PersonalCommentVisibilityAction(
    private val activity: PersonalDataCenterActivity,
    private val bbsDetail: BBsHomeBean?
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The rbNoLimit button maps to 2; any other view maps to 1.
        val visibility = if (view.id == R.id.rbNoLimit) 2 else 1
        activity.buildDanmuRequest(bbsDetail).apply {
            commentVisible = visibility
        }.also {
            activity.bbsViewModel.saveBBs(
                it,
                UserAccountManager.getInstance().userId,
                true
            )
        }
    }
}
