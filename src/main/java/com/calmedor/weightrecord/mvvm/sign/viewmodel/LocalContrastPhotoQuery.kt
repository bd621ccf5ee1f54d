/*
 * Looks up the stored contrast photo for a user and date number and posts either the first match
 * or null to the view model.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.WeightDatabase

internal fun queryLocalContrastPhoto(userId: Int, dateNum: Int, viewModel: SignContrastViewModel) {
    // Every matched row has c_09 equal to dateNum, so the descending sort on c_09 does not decide
    // which row comes first.
    val data = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean::class.java).queryBuilder().orderBy("c_09", false).apply {
        where().eq("c_02", userId).and().eq("c_09", dateNum)
    }.query()
    // Runs off the main thread, so the result is posted
    if (null != data && data.isNotEmpty()) {
        // Only the first row is used, and any further rows for the same day are ignored.
        viewModel.mutableContrastPhoto.postValue(data[0] as ContrastPhotoBean)
    } else {
        viewModel.mutableContrastPhoto.postValue(null)
    }
}
