/*
 * Loads exercise lists for a search screen and publishes them through LiveData. It covers a user's
 * locally stored custom exercises, their used exercises topped up with server hot exercises,
 * keyword search results merged from the local table and the server, and hot exercises on their
 * own. Every loader runs through launchGo. Work inside withContext(Dispatchers.IO) publishes with
 * postValue, while searchHotExercise assigns value directly. searchExercise keeps its coroutine in
 * searchJob so that a new search cancels the previous one, and failures from searching or hot
 * loading are reported through errorMessage.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import android.util.SparseArray
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.Exercise
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.route.RouteHolder
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomExerciseDetail
import com.calmedor.weightrecord.network.api.ExerciseService
import com.j256.ormlite.stmt.SelectArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SearchExerciseFragmentViewModel : KBaseViewModel() {

    var emptyVisibility = ObservableField(View.GONE)
    var progressVisibility = ObservableField(View.VISIBLE)

    // 热门动作搜索结果
    private val mutableHotExercises = MutableLiveData<List<ExerciseDetail>>()
    val hotExerciseList: LiveData<List<ExerciseDetail>> = mutableHotExercises

    // 关键词搜索结果
    private val mutableSearchResults = MutableLiveData<Pair<String?, Exercise>>()
    val searchResults: LiveData<Pair<String?, Exercise>> = mutableSearchResults

    // 异常信息
    private val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = mutableErrorMessage

    // 通知刷新
    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    /**
     * The Boolean tells whether any used-exercise history was found; the list holds that history
     * followed by any hot exercises added to fill it.
     */
    private val mutableHistoryAndHot = MutableLiveData<Pair<Boolean, List<ExerciseDetail>>>()
    val historyAndHot: LiveData<Pair<Boolean, List<ExerciseDetail>>> = mutableHistoryAndHot

    private val mutableCustomExercises = MutableLiveData<List<ExerciseDetail>>()
    val customExercises: LiveData<List<ExerciseDetail>> = mutableCustomExercises

    /**
     * 触发刷新
     */
    fun triggerRefresh() {
        mutableRefreshing.value = true
    }

    /**
     * Holds the running search so the next searchExercise call can cancel it; it is cleared when
     * the search finishes or fails.
     */
    private var searchJob: Job? = null

    /**
     * 动作跟踪 按钮点击
     */
    fun onTrackClick(view: View) {
        val routerHolder = RouteHolder()
        routerHolder.open()
    }

    /**
     * 清空搜索栏
     */
    fun onClearSearch(view: View) {
        // Publishes the pair of 0 and an empty string on errorEvent.
        errorEvent.value = 0 to ""
    }

    fun getCustomExercise(userId: Int) {
        launchGo({
            withContext(Dispatchers.IO) {
                val builder = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail::class.java).queryBuilder()

                // Keeps only this user's rows whose c_10 equals 2, sorted by c_11 descending; an
                // empty query posts an empty list.
                val exercises = builder
                    .orderBy("c_11", false)
                    .where()
                    .eq("c_02", userId)
                    .and()
                    .eq("c_10", 2)
                    .query()
                val ret = ArrayList<ExerciseDetail>();
                for (e in exercises) {
                    ret.add(e.exerciseDetail);
                }
                mutableCustomExercises.postValue(ret)
            }
        })
    }

    /**
     * 已使用过的动作和热门动作
     */
    fun getSignHistoryAndHot(userId: Int) {
        launchGo({
            withContext(Dispatchers.IO) {
                val ret = ArrayList<ExerciseDetail>()
                val exists = SparseArray<Int>()

                val dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail::class.java)
                val builder = dao.queryBuilder()
                // Takes this user's rows, sorted by c_11 descending, whose c_14 is non-null and
                // not "[]".
                val customExercises = builder
                    .orderBy("c_11", false)
                    .where()
                    .eq("c_02", userId)
                    .and()
                    .isNotNull("c_14")
                    .and()
                    .notIn("c_14", "[]")
                    .query()
                // c counts history entries up to a cap of 30. Rows with null usedExerciseUnits are
                // skipped and not counted, and exists records the exerciseIds already added so hot
                // exercises cannot repeat them.
                var c = 0
                for (i in customExercises.indices) {
                    val customExercise: CustomExerciseDetail = customExercises[i]
                    if (null != customExercise.usedExerciseUnits) {
                        if (c == 30) {
                            break
                        }
                        ret.add(customExercise.exerciseDetail)
                        exists.put(customExercise.exerciseId.toInt(), i)
                        c++
                    }
                }


                // The flag is taken before hot exercises are appended, so it reflects local rows
                // only.
                val isHasHistory = c != 0
                // Only the first 10 hot entries are examined, duplicates are skipped, and
                // appending stops once the total reaches 30; with 25 history rows and no
                // duplicates, hot items 0 to 4 are added. A non-zero result code posts the history
                // alone.
                if (c < 30) {
                    val hotRes = ExerciseService.getHotExercises(userId, 1)
                    if (hotRes.result.code == 0) {
                        val hotExercises: List<ExerciseDetail> = hotRes.data
                        if (hotExercises.isNotEmpty()) {
                            for (i in hotExercises.indices) {
                                if (i == 10) {
                                    break
                                }
                                val e = hotExercises[i]
                                if (exists.indexOfKey(e.exerciseId!!) < 0) {
                                    ret.add(e)
                                    c++
                                    if (c == 30) {
                                        break
                                    }
                                }
                            }
                        }
                    }

                }
                mutableHistoryAndHot.postValue(isHasHistory to ret)
            }
        })
    }

    /**
     * 搜索动作
     */
    fun searchExercise(userId: Int, versionCode: Int, word: String?) {
        // Cancelling first keeps an older, slower search from posting after the newer one.
        searchJob?.cancel()
        searchJob = launchGo({
            withContext(Dispatchers.IO) {
                val dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail::class.java);
                // Local matches are this user's rows whose c_04 contains the word, bound through
                // SelectArg and sorted by c_13 descending.
                val customExercises = dao.queryBuilder()
                    .orderBy("c_13", false)
                    .where()
                    .like("c_04", SelectArg("%$word%"))
                    .and()
                    .eq("c_02", userId).query()

                val ret = ArrayList<ExerciseDetail>()
                val exists = SparseArray<Int>()
                for (i in customExercises.indices) {
                    val customExercise: CustomExerciseDetail = customExercises[i]
                    ret.add(customExercise.exerciseDetail)
                    exists.put(customExercise.exerciseId.toInt(), i)
                }
                // Server items whose exerciseId already appears among the local matches are
                // dropped before merging.
                val response = ExerciseService.searchExercise(userId, versionCode, word)
                if (response.result.code == 0) {
                    val exercises: Exercise = response.data
                    val serverExercises = exercises.items as ArrayList<ExerciseDetail>
                    val iterator: MutableIterator<ExerciseDetail> = serverExercises.iterator()
                    while (iterator.hasNext()) {
                        val customExercise = iterator.next()
                        if (exists.indexOfKey(customExercise.exerciseId!!) >= 0) {
                            iterator.remove()
                        }
                    }
                    if(serverExercises.isNotEmpty()){
                        // Maps each remaining server exerciseId to its server id, which is copied
                        // onto matching local rows below.
                        val reorderMap = HashMap<Int, Int>()
                        for (i in serverExercises.indices) {
                            reorderMap[serverExercises[i].exerciseId!!] = serverExercises[i].id!!
                        }

                        // Finds this user's local rows for the server's exerciseIds regardless of
                        // keyword. They are appended after the keyword matches, sorted by c_04
                        // ascending, and given the server id.
                        val customExercises = dao.queryBuilder()
                            .orderBy("c_04", true)//name
                            .where()
                            .`in`("c_03", reorderMap.keys.toList())//exerciseId
                            .and()
                            .eq("c_02", userId).query()

                        for (i in customExercises.indices) {
                            val e = customExercises[i]
                            val customExercise = e.exerciseDetail
                            customExercise.id = reorderMap[e.exerciseId]
                            ret.add(customExercise)
                            exists.put(e.exerciseId.toInt(), i)
                        }

                        // Server items that now have a local row are removed, leaving only
                        // server-only items to append last. For example, with local keyword match
                        // 5, server results 5, 7 and 9, and a local row for 7, the order is 5
                        // (local), 7 (local with server id), 9 (server).
                        val iterator: MutableIterator<ExerciseDetail> = serverExercises.iterator()
                        while (iterator.hasNext()) {
                            val customExercise = iterator.next()
                            if (exists.indexOfKey(customExercise.exerciseId!!) >= 0) {
                                iterator.remove()
                            }
                        }

                        if (serverExercises.isNotEmpty()) {
                            ret.addAll(serverExercises);
                        }
                    }

                    // The merged list replaces the server items, and the word travels with the
                    // result so observers can match it to its query.
                    exercises.items = ret
                    mutableSearchResults.postValue(word to exercises)
                }
                // If this search was cancelled, searchJob may already hold a newer search, so it
                // is left untouched.
                if (isActive) searchJob = null
            }
        }, {
            // 异常
            mutableErrorMessage.value = it.message
            searchJob = null
        })
    }

    /**
     * 加载热门动作
     */
    fun searchHotExercise(userId: Int, versionCode: Int) {
        // There is no IO switch here, and a non-zero result code leaves the list unchanged without
        // reporting anything.
        launchGo({
            val response = ExerciseService.getHotExercises(userId, versionCode)
            if (response.result.code == 0) {
                mutableHotExercises.value = response.data
            }
        }, { // 异常
            mutableErrorMessage.value = it.message
        })
    }
}
