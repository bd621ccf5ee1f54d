/*
 * Sends the four body photos and their metadata to the remote service, and only when the reply
 * code is 0 writes the same record locally on the IO dispatcher.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.network.api.ContrastPhotoService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveContrastPhoto(contrastPhotoBean: ContrastPhotoBean, viewModel: SignContrastViewModel) {
    // The photo is stored locally only after the server accepted it
    ContrastPhotoService.saveContrastPhoto(
        contrastPhotoBean.freeBody,
        contrastPhotoBean.halfBody,
        contrastPhotoBean.sideBody,
        contrastPhotoBean.wholeBody,
        contrastPhotoBean.type,
        contrastPhotoBean.userid,
        contrastPhotoBean.weightTimestamp.toInt(),
        contrastPhotoBean.dateNum
    ).result.takeIf { it.code == 0 }?.also {
        // Any nonzero code skips the local write, so this function posts no loading value in that
        // case.
        withContext(Dispatchers.IO) {
            insertContrastPhoto(contrastPhotoBean, viewModel)
        }
    }
}
