/*
 * Deletes a post as a no-argument callback, passing its id, the current user id and, for non-note
 * posts, the first linked record's type and unique id to bbsViewModel.delPost.
 */
package com.calmedor.weightrecord.ui.persional

import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean

internal class DeletePersonalPostAction(
    private val isNoteType: Boolean,
    private val bbsDetail: BBsHomeBean?,
    private val activity: PersonalDataCenterActivity
) : () -> Unit {
    override fun invoke() {
        var recordType: Int? = null
        var recordUniqueId: Int? = null
        // Note posts, and posts whose relation list is null or empty, send both record values as
        // null.
        if (!isNoteType) {
            bbsDetail!!.relationRecordData?.takeIf { it.isNotEmpty() }?.let { relations ->
                recordType = relations[0].recordType
                recordUniqueId = relations[0].recordUniqueId
            }
        }
        activity.bbsViewModel.delPost(
            0,
            bbsDetail!!.id!!,
            UserAccountManager.getInstance().userId,
            recordUniqueId,
            recordType
        )
    }
}
