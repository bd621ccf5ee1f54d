/*
 * Stores one contrast photo record in the local database and reports the outcome through the view
 * model's loading value.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.WeightDatabase

internal fun insertContrastPhoto(contrastPhotoBean: ContrastPhotoBean, viewModel: SignContrastViewModel) {
    val databaseHelper = WeightDatabase.getInstance(MainApplication.mContext)
    val dao = databaseHelper.getDao2(ContrastPhotoBean::class.java)
    val result = dao.create(contrastPhotoBean)
    // A count of 0 created rows posts false and 1 or more posts true; postValue is used because
    // the caller runs this on an IO thread.
    viewModel.mutableLoading.postValue(if (result < 1) {
        false
    } else {
        true
    })
}
