/*
 * Loads, saves and deletes custom exercises and their units through ExerciseService and
 * FoodRepository, and hands the results to the UI through read-only LiveData backed by private
 * mutable sources. Each public method starts its work with launchOnIO and reports back with
 * postValue, so observers get results on the main thread. Loading with isDelete and saving both
 * mirror the exercise into the local CustomExerciseDetail table, using the same insert-or-update
 * steps, and then post an ExerciseUnitEvent on the default EventBus.
 */
package com.calmedor.weightrecord.ui.exercise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomExerciseDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.FoodRepository
import com.calmedor.weightrecord.network.api.ExerciseService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CustomExerciseDataViewModel : BaseViewModel() {

    /**
     * Carries the exercise detail and the user's exercise units together, so an observer gets both
     * from one request and never half of a load.
     */
    private val detailAndUnitsSource = MutableLiveData<Pair<ExerciseDetail?, MutableList<ExerciseUnit>?>>()
    val detailAndUnits: LiveData<Pair<ExerciseDetail?, MutableList<ExerciseUnit>?>> = detailAndUnitsSource

    private val detailSource = MutableLiveData<ExerciseDetail?>()
    val detail: LiveData<ExerciseDetail?> = detailSource

    private val deleteResultSource = MutableLiveData<Boolean?>()
    val deleteResult: LiveData<Boolean?> = deleteResultSource

    /**
     * Declared var unlike the other sources, but unitList keeps its reference to the first
     * instance, so reassigning this field would cut observers off from later posts.
     */
    private var unitListSource = MutableLiveData<MutableList<ExerciseUnit>?>()
    val unitList: LiveData<MutableList<ExerciseUnit>?> = unitListSource

    /**
     * Only the isDelete path writes the loaded exercise into the local cache and fires an event; a
     * plain load only posts detailAndUnits.
     */
    fun getExerciseDetail(exerciseId: Int?, exerciseType: Int, userId: Int, versionCode: Int, isDelete: Boolean = false) {
        launchOnIO {
            // Started with async so the units request runs while the detail request below is in
            // flight; await then joins the two before anything is posted.
            val req = viewModelScope.async {
                FoodRepository.getUnits(UserAccountManager.getInstance().getUserId(), 2)
            }
            val exercise = ExerciseService.getExerciseDetail(exerciseId, exerciseType, userId, versionCode).data
            val result = req.await()
            // If the units response has no exerciseUnitList, the second value of the pair is null
            // rather than an empty list.
            detailAndUnitsSource.postValue(exercise to result.data.exerciseUnitList?.toMutableList())
            if (isDelete) {
                // Cache the exercise locally (insert or update by exercise id and user id) and notify listeners
                viewModelScope.launch(Dispatchers.IO) {
                    val cusExerciseDetail = CustomExerciseDetail()
                    cusExerciseDetail.userId = UserAccountManager.getInstance().getUserId()
                    cusExerciseDetail.exerciseId = exercise?.exerciseId
                    cusExerciseDetail.name = exercise?.name
                    cusExerciseDetail.unit = exercise?.unit
                    cusExerciseDetail.unitType = exercise?.unitType
                    cusExerciseDetail.met = exercise?.met
                    cusExerciseDetail.metId = exercise?.metId
                    cusExerciseDetail.calory = exercise?.calory
                    cusExerciseDetail.exerciseType = exercise?.exerciseType
                    // Seconds since the epoch, truncated to Int.
                    cusExerciseDetail.lastTime = (System.currentTimeMillis() / 1000).toInt()
                    cusExerciseDetail.customUnit = JSON.toJSONString(exercise?.customUnit)
                    cusExerciseDetail.recentUnit = JSON.toJSONString(exercise?.recentUnit)
                    // Unlike customUnit and recentUnit, this column stays null when the exercise
                    // has no used units, because serialization only runs on a non-null value.
                    cusExerciseDetail.usedExerciseUnits = exercise?.usedExerciseUnits?.let { JSON.toJSONString(it) }

                    val cusExerciseDetailDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail::class.java)
                    // If more than one row matches, only the first one's localId is reused below.
                    val query = cusExerciseDetailDao.queryBuilder().where().eq("c_03", exercise?.exerciseId).and().eq("c_02", UserAccountManager.getInstance().getUserId()).query()
                    if (query.isNullOrEmpty()) {
                        cusExerciseDetailDao.create(cusExerciseDetail)
                    } else {
                        // Copying the existing localId makes update overwrite that row instead of
                        // adding a second copy of the exercise for the same user.
                        cusExerciseDetail.localId = query[0].localId
                        cusExerciseDetailDao.update(cusExerciseDetail)
                    }
                    // Posted only after the row is written, so listeners that read the table see
                    // the new data. The exercise goes with the event, unlike the save path, which
                    // sends null.
                    EventBus.getDefault().post(EventModels.ExerciseUnitEvent(4, true, exercise, null))
                }
            }
        }
    }

    fun getUnitList() {
        launchOnIO {
            val result = FoodRepository.getUnits(UserAccountManager.getInstance().getUserId(), 2)
            // Fetches the same units as getExerciseDetail, but without the detail, for screens
            // that only need the list.
            unitListSource.postValue(result.data.exerciseUnitList?.toMutableList())
        }
    }

    fun removeExerciseUnit(userId: Int, unitId: Int) {
        launchOnIO {
            val result = ExerciseService.removeExerciseUnit(userId, unitId, 1)
            // True only when the server result code is 0; any other code posts false.
            deleteResultSource.postValue(result.result.code == 0)
        }
    }

    fun saveOrUpdateExercise(exerciseDetail: ExerciseDetail, versionCode: Int = 1) {
        launchOnIO {
            val exercise = ExerciseService.saveExercise(exerciseDetail, versionCode).data
            // Cache the saved exercise locally (insert or update by exercise id and user id) and notify listeners
            viewModelScope.launch(Dispatchers.IO) {
                val cusExerciseDetail = CustomExerciseDetail()
                cusExerciseDetail.userId = UserAccountManager.getInstance().getUserId()
                cusExerciseDetail.exerciseId = exercise.exerciseId
                cusExerciseDetail.name = exercise.name
                cusExerciseDetail.unit = exercise.unit
                cusExerciseDetail.unitType = exercise.unitType
                cusExerciseDetail.met = exercise.met
                cusExerciseDetail.metId = exercise.metId
                cusExerciseDetail.calory = exercise.calory
                cusExerciseDetail.exerciseType = exercise.exerciseType
                cusExerciseDetail.lastTime = (System.currentTimeMillis() / 1000).toInt()
                cusExerciseDetail.customUnit = JSON.toJSONString(exercise.customUnit)
                cusExerciseDetail.recentUnit = JSON.toJSONString(exercise.recentUnit)
                cusExerciseDetail.usedExerciseUnits = exercise.usedExerciseUnits?.let { JSON.toJSONString(it) }

                val cusExerciseDetailDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail::class.java)
                val query = cusExerciseDetailDao.queryBuilder().where().eq("c_03", exercise.exerciseId).and().eq("c_02", UserAccountManager.getInstance().getUserId()).query()
                if (query.isNullOrEmpty()) {
                    cusExerciseDetailDao.create(cusExerciseDetail)
                } else {
                    cusExerciseDetail.localId = query[0].localId
                    cusExerciseDetailDao.update(cusExerciseDetail)
                }
                EventBus.getDefault().post(EventModels.ExerciseUnitEvent(3, true, null, null))
            }

            // Because of the separate launch above, observers of detail may fire before the local
            // row is written or the event is posted.
            detailSource.postValue(exercise)
        }
    }
}
