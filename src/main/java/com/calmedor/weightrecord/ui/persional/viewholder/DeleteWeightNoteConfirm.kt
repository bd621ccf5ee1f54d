/*
 * Confirm action that deletes the weight chart entry keyed by the note's createTime for the
 * current user; createTime must be non-null.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.login.UserAccountManager

class DeleteWeightNoteConfirm(
    private val holder: PostSignHolder,
    private val response: WeightNoteResponse
) : () -> Unit {

    override fun invoke() {
        holder.viewModel.delWeightChart(response.createTime!!,
            UserAccountManager.getInstance().userId)
    }

}
