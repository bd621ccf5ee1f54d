/*
 * Loads every contrast photo row stored locally for one user and sets the result on
 * mutableContrastPhotoList; running inside the main dispatcher lets the value be set directly
 * rather than posted.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.WeightDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignContrastViewModel.queryAllContrastPhoto(userId: Int) {
    withContext(Dispatchers.Main) {
        // Rows for this user are sorted by c_09 descending. The query runs on the IO
        // dispatcher.
        val list = withContext(Dispatchers.IO) {
            WeightDatabase.getInstance(MainApplication.mContext).getDao2(
                ContrastPhotoBean::class.java
            ).queryBuilder().orderBy("c_09", false).where().eq("c_02", userId).query()
        }
        // An empty or null result is stored as null, so observers never receive an empty list.
        if (list != null && list.size > 0) {
            mutableContrastPhotoList.value = list
        } else {
            mutableContrastPhotoList.value = null
        }
    }
}
