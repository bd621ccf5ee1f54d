/*
 * Applies a comment-visibility choice to the holder's post. It builds a fresh request from the
 * holder, sets the chosen value and saves it through the view model for the current user.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager

class CommentVisibilityChange(private val holder: PostSignHolder) : (View) -> Unit {

    override fun invoke(it: View) {
        // Tapping rl_private sets visibility 2, and any other view sets 1.
        val commentVisible = if (it.id == R.id.rl_private) 2 else 1
        val request = holder.buildDanmuRequest()
        request.commentVisible = commentVisible
        holder.viewModel.saveBBs(request, UserAccountManager.getInstance().userId, true)

    }
}
