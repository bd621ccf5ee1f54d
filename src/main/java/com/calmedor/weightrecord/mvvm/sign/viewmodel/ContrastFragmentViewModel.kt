/*
 * Loads one user's contrast photos from the database on the IO dispatcher, groups them by day and
 * publishes the result through photoListLiveData. getBodyPhotoList reads weight records from
 * SignCardManager and queries the photo rows. It expands each row into one entry per non-empty
 * body image and attaches the day's lowest weight to each entry. It then flags the lightest and
 * heaviest days and posts the result with postValue, because that work runs off the main thread.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.ContrastPhotoTransformBean
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContrastFragmentViewModel : BaseViewModel() {
    /**
     * Only this class writes here; observers read photoListLiveData, whose pair holds the raw
     * query rows first and the per-day grouped list second.
     */
    private val mutablePhotoList =
        MutableLiveData<Pair<List<ContrastPhotoBean>, List<ContrastPhotoTransformBean>>>()
    val photoListLiveData: LiveData<Pair<List<ContrastPhotoBean>, List<ContrastPhotoTransformBean>>> =
        mutablePhotoList


    fun getBodyPhotoList(userId: Int) {
        launch({
            withContext(Dispatchers.IO) {

                val signCardManager =
                    SignCardManager.getInstance(MainApplication.mContext)
                val weightCharts =
                    signCardManager.weightCharts


                // Rows are limited to those whose c_02 column equals userId and are sorted
                // descending on c_09; the grouping below keeps that order.
                val allList = WeightDatabase.getInstance(MainApplication.mContext).getDao(
                    ContrastPhotoBean::class.java
                ).queryBuilder()
                    .orderBy("c_09", false).where()
                    .eq("c_02", userId).query()


                val transformPhotoList = ArrayList<ContrastPhotoTransformBean>()

                // groupBy keeps keys in order of first appearance, so days follow the order of
                // allList and each day's rows keep their query order.
                val groupByList = allList.groupBy { value ->
                    value.dateNum
                }
                groupByList.forEach { (t, item) ->
                    val bodyPhotoList = ArrayList<ContrastPhotoBean>()
                    // Lowest weight recorded on the same day as the photos
                    val lightestChart = weightCharts.filter {
                        it.dateNum == t
                    }.minByOrNull {
                        it.weight
                    }
                    // Each row yields up to four entries in the fixed order wholeBody, sideBody,
                    // halfBody, freeBody. A row with only sideBody and freeBody set yields two
                    // clones, each with its own imgUrl and bodyType.
                    item.forEach c@{
                        if (!it.wholeBody.isNullOrEmpty()) {
                            val wholeBodyBean = it.clone() as ContrastPhotoBean
                            wholeBodyBean.setImgUrl(it.wholeBody)
                            wholeBodyBean.setBodyType("wholeBody")
                            wholeBodyBean.setWeight(lightestChart?.weight)
                            bodyPhotoList.add(wholeBodyBean)

                        }
                        if (!it.sideBody.isNullOrEmpty()) {
                            val sideBodyBean = it.clone() as ContrastPhotoBean
                            sideBodyBean.setImgUrl(it.sideBody)
                            sideBodyBean.setBodyType("sideBody")
                            sideBodyBean.setWeight(lightestChart?.weight)
                            bodyPhotoList.add(sideBodyBean)

                        }
                        if (!it.halfBody.isNullOrEmpty()) {
                            val halfBodyBean = it.clone() as ContrastPhotoBean
                            halfBodyBean.setImgUrl(it.halfBody)
                            halfBodyBean.setBodyType("halfBody")
                            halfBodyBean.setWeight(lightestChart?.weight)
                            bodyPhotoList.add(halfBodyBean)

                        }
                        if (!it.freeBody.isNullOrEmpty()) {
                            val freeBodyBean = it.clone() as ContrastPhotoBean
                            freeBodyBean.setImgUrl(it.freeBody)
                            freeBodyBean.setBodyType("freeBody")
                            freeBodyBean.setWeight(lightestChart?.weight)
                            bodyPhotoList.add(freeBodyBean)
                        }
                    }
                    transformPhotoList.add(
                        ContrastPhotoTransformBean(
                            lightestChart?.weight,
                            t,
                            bodyPhotoList
                        )
                    )
                }

                // Mark the lightest and heaviest days once at least two days have a weight
                val findAll = transformPhotoList.filter {
                    it.weightNum != null
                }
                // Example: day weights 60.2, 58.0 and null leave two weighed days, so 58.0 gets
                // isMin and 60.2 gets isMax. With one weighed day, neither flag is set. On equal
                // weights, minByOrNull and maxByOrNull keep the first match.
                if (findAll.size >= 2) {
                    findAll.minByOrNull {
                        it.weightNum!!
                    }.apply {
                        // indexOf locates the chosen day in the full list, so the flag goes on the
                        // first element equal to it.
                        transformPhotoList[transformPhotoList.indexOf(this)].isMin = true
                    }
                    findAll.maxByOrNull {
                        it.weightNum!!
                    }.apply {
                        transformPhotoList[transformPhotoList.indexOf(this)].isMax = true
                    }
                }




                // The first half of the pair is the unexpanded query result, not the per-image
                // entries built above.
                mutablePhotoList.postValue(Pair(allList, transformPhotoList))

            }
        })


    }
}
