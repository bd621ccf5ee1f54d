/*
 * Saves a custom exercise unit through ExerciseService inside BaseViewModel's launch, then
 * publishes the response data on exerciseUnit for observers.
 */
package com.calmedor.weightrecord.ui.exercise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.network.api.ExerciseService

class AddCustomExerciseUnitViewModel:BaseViewModel() {
    private val _exerciseUnit = MutableLiveData<ExerciseUnit>()
    val exerciseUnit : LiveData<ExerciseUnit> = _exerciseUnit

    //todo 修改与添加都是用这个
    fun saveOrUpdateExerciseUnit(exerciseUnit: ExerciseUnit, userId: Int, versionCode: Int=1){
        launch({
            val response = ExerciseService.saveExerciseUnit(exerciseUnit, userId,versionCode)
            // postValue can be called from any thread, so it works wherever launch runs this
            // block.
            _exerciseUnit.postValue(response.data)
        })
    }
}
