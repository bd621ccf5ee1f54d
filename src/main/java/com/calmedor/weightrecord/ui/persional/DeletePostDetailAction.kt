/*
 * Deletes the post shown in PostContentDetailActivity, reading it from bbsBean and its linked
 * records from recordDataSummary before calling viewModel.delPost.
 */
package com.calmedor.weightrecord.ui.persional

import com.calmedor.weightrecord.login.UserAccountManager

internal class DeletePostDetailAction(
    private val isNoteType: Boolean,
    private val activity: PostContentDetailActivity
) : () -> Unit {
    override fun invoke() {
        var recordUniqueId: Int? = null
        var recordType: Int? = null
        // Only non-note posts with a non-empty summary supply the first entry's record type and
        // unique id; otherwise both stay null.
        if (!isNoteType) {
            activity.bbsBean!!.recordDataSummary?.takeIf { it.isNotEmpty() }?.let { relations ->
                recordType = relations[0].recordType
                recordUniqueId = relations[0].recordUniqueId
            }
        }
        activity.viewModel.delPost(
            0,
            activity.bbsBean!!.id!!,
            UserAccountManager.getInstance().userId,
            recordUniqueId,
            recordType
        )
    }
}
