/*
 * Counts, for one user, how many photo slots are filled across the stored contrast-photo records,
 * and in one path also how many body-girth rows exist. Results reach observers through LiveData.
 * Each public query method runs its database work on the IO dispatcher inside launchGo and
 * delivers the result with postValue. The mutable holders stay private and are exposed only as
 * read-only LiveData through getters. Each call queries again and posts fresh values, so no call
 * order is required.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.WeightDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class BodyContrastViewModel : KBaseViewModel() {
    private val bodyContrastData = MutableLiveData<Pair<Int,Int>>()
    /**
     * This is the same object as bodyContrastData, only typed as read-only, so every value posted
     * to the mutable holder shows up here.
     */
    private val bodyContrastLive = bodyContrastData as LiveData<Pair<Int,Int>>
    private val totalContrastData = MutableLiveData<Int>()
    private val totalContrastLive = totalContrastData as LiveData<Int>
    private val messageData = MutableLiveData<String>()
    private val messageLive = messageData as LiveData<String>

    fun getBodyContrastLiveData(): LiveData<Pair<Int,Int>> {
        return bodyContrastLive
    }

    fun getTotalContrastLiveData(): LiveData<Int> {
        return totalContrastLive
    }

    fun getMessageLiveData(): LiveData<String> {
        return messageLive
    }

    /**
     * Posts a Pair of (filled photo slots, body-girth row count) for userId. For example, two
     * photo records, one with freeBody and sideBody set and one with only wholeBody set, plus five
     * girth rows, give Pair(3, 5).
     */
    fun getTotalBodyContrast(userId: Int) {
        launchGo( {
            withContext(Dispatchers.IO){

                val picDao =
                    WeightDatabase.getInstance(MainApplication.mContext).getDao2(
                        ContrastPhotoBean::class.java)
                val bodyGirthDao =
                    WeightDatabase.getInstance(MainApplication.mContext).getDao2(
                        BodyGirth::class.java)
                // Both queries start concurrently inside the withContext scope. Both are awaited
                // before counting, so the Pair is posted only after both have finished.
                val waitResult1 = async {
                    // The ordering has no effect on the count. Only the filter on c_02 equal to
                    // userId changes which rows are counted.
                    picDao.queryBuilder().orderBy("c_09", false)
                        .orderBy("c_03", false).where().eq("c_02", userId).query()
                }
                val waitResult2 = async {
                    bodyGirthDao.queryBuilder().orderBy("c_03", false)
                        .orderBy("c_07", false).where().eq("c_02", userId).query()
                }

                val list = waitResult1.await()
                val bodyGirthList = waitResult2.await()
                // count every non-empty photo slot of all records
                var total = 0
                // An empty photo list still posts the girth count, with 0 as the first value.
                if (list.size > 0) {
                    for (contrastPhotoBean in list) {
                        // isNullOrEmpty treats null and "" the same, so neither is counted. Any
                        // other string counts, which means each record adds 0 to 4 to the total.
                        if (!(contrastPhotoBean.freeBody.isNullOrEmpty())) {
                            total++
                        }
                        if (!(contrastPhotoBean.halfBody.isNullOrEmpty())) {
                            total++
                        }
                        if (!(contrastPhotoBean.sideBody.isNullOrEmpty())) {
                            total++
                        }
                        if (!(contrastPhotoBean.wholeBody.isNullOrEmpty())) {
                            total++
                        }
                    }
                    bodyContrastData.postValue(Pair(first = total, second = bodyGirthList.size))
                } else {
                    bodyContrastData.postValue(Pair(0, bodyGirthList.size))
                }
            }
        })
    }

    /**
     * Produces the same count as the first value of getTotalBodyContrast but runs no girth query.
     * The result goes to totalContrastData instead.
     */
    fun getTotalContrast(userId: Int) {
        launchGo( {
            withContext(Dispatchers.IO){
                val list = WeightDatabase.getInstance(MainApplication.mContext).getDao2(
                    ContrastPhotoBean::class.java).queryBuilder().orderBy("c_09", false)
                    .orderBy("c_03", false).where().eq("c_02", userId).query()
                // count every non-empty photo slot of all records
                var total = 0
                if (list.size > 0) {
                    for (contrastPhotoBean in list) {
                        if (!(contrastPhotoBean.freeBody.isNullOrEmpty())) {
                            total++
                        }
                        if (!(contrastPhotoBean.halfBody.isNullOrEmpty())) {
                            total++
                        }
                        if (!(contrastPhotoBean.sideBody.isNullOrEmpty())) {
                            total++
                        }
                        if (!(contrastPhotoBean.wholeBody.isNullOrEmpty())) {
                            total++
                        }
                    }
                    // postValue is safe to call from the IO thread. If several values are posted
                    // before the main thread handles them, observers receive only the last one.
                    totalContrastData.postValue(total)
                } else {
                    totalContrastData.postValue(0)
                }
            }
        })
    }
}
