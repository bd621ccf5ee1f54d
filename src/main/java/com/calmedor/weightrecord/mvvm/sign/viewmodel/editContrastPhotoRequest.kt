/*
 * Sends an edited contrast photo record to the server and, only when the response code is 0,
 * applies the same record to the view model's UI state on the main dispatcher.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.network.api.ContrastPhotoService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignContrastViewModel.editContrastPhotoRequest(
    bean: ContrastPhotoBean,
    fromDateNum: Int
) {
    val responseBase = ContrastPhotoService.editContrastPhoto(
        bean.freeBody,
        bean.halfBody,
        bean.sideBody,
        bean.wholeBody,
        bean.type,
        bean.userid,
        bean.weightTimestamp.toInt(),
        bean.dateNum,
        fromDateNum
    )
    // Any non-zero code leaves the UI unchanged and reports nothing back to the caller.
    if (responseBase.result.code == 0) {
        withContext(Dispatchers.Main) {
            editContrastPhotoUi(bean)
        }
    }
}
