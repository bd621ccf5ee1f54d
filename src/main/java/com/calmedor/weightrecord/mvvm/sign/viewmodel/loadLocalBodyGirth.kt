package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.WeightDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SignContrastViewModel.queryLocalBodyGirth(userId: Int) = coroutineScope {
    //异步加载三围尺围表数据
    val bodyGirthDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(
        BodyGirth::class.java
    )
    val queryResult2 = async {
        // Rows for this user are sorted by c_03 descending.
        bodyGirthDao.queryBuilder().orderBy("c_03", false).where()
            .eq("c_02", userId).query()
    }
    val list = queryResult2.await()
    // The result is published as-is, so it can be empty. Unlike the contrast photo loader, it is
    // not turned into null. Posted: the callers run this on the IO dispatcher.
    mutableBodyGirthList.postValue(list)
}
