package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.WeightDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SignContrastViewModel.loadLocalBodyGirthByDateNum(userId: Int, dateNum: Int) =
    coroutineScope {
        //异步加载三围尺围数据
        val bodyGirthDao =
            WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth::class.java)
        val queryResult2 = async {
            // Both filters fix c_03 to dateNum, so the ordering cannot rank duplicates. Only
            // list[0] is kept, whichever row comes back first.
            bodyGirthDao.queryBuilder().orderBy("c_03", false).where()
                .eq("c_02", userId).and().eq("c_03", dateNum).query()
        }
        val list = queryResult2.await()
        // No match publishes null.
        if (list != null && list.size > 0) {
            mutableBodyGirthOf().value = list[0]
        } else {
            mutableBodyGirthOf().value = null
        }
    }
