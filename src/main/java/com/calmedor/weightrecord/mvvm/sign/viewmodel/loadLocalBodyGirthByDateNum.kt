/*
 * Fetches the stored body girth row for one user and one date number, then publishes the first
 * match, or null, to mutableBodyGirth.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.WeightDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SignContrastViewModel.queryLocalBodyGirthByDateNum(userId: Int, dateNum: Int) =
    coroutineScope {
        //异步加载三围尺围数据
        val bodyGirthDao =
            WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth::class.java)
        val queryResult2 = async {
            // Every returned row has the same c_03 value, so this sort does not order rows by date
            // and leaves their order among themselves unset.
            bodyGirthDao.queryBuilder().orderBy("c_03", false).where()
                .eq("c_02", userId).and().eq("c_03", dateNum).query()
        }
        val list = queryResult2.await()
        // No match publishes null. Posted: the callers run this on the IO dispatcher.
        if (list != null && list.size > 0) {
            // Any extra rows for the same user and date are dropped.
            mutableBodyGirth.postValue(list[0])
        } else {
            mutableBodyGirth.postValue(null)
        }
    }
