/*
 * Confirm action that deletes the holder's post as type 0 for the current user; bbsDetail and its
 * id must be non-null.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import com.calmedor.weightrecord.login.UserAccountManager

class DeleteNoteConfirm(private val  holder: PostSignHolder) : () -> Unit {


    override fun invoke() {
        holder.viewModel.delPost(0, holder.bbsDetail!!.id!!,
            UserAccountManager.getInstance().userId)
    }

}
