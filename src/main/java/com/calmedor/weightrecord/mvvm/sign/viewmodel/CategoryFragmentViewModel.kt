/*
 * Fetches a category's exercise or food list from the service objects inside launch, publishing
 * the data to read-only LiveData. A thrown failure puts its message on error, while a response
 * whose result code is not zero changes nothing.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.network.api.ExerciseService
import com.calmedor.weightrecord.network.api.FoodService

class CategoryFragmentViewModel : KBaseViewModel() {

    private val foodListMutable = MutableLiveData<List<FoodDetail>>()

    val foodList : LiveData<List<FoodDetail>> = foodListMutable

    private val exerciseListMutable = MutableLiveData<List<ExerciseDetail>>()

    val exerciseList : LiveData<List<ExerciseDetail>> = exerciseListMutable

    private val errorMutable = MutableLiveData<String>()

    val error : LiveData<String> = errorMutable


    fun fetchCategoryExerciseList(categoryName: String,userId: Int,versionCode: Int) {
        launch({
            val response = ExerciseService.getExerciseList(categoryName, userId,versionCode)
            // Only code 0 updates the list, so any other code leaves the previously published list
            // in place and sets no error.
            if (response.result.code == 0) {
                exerciseListMutable.value = response.data
            }
        },{
            // The thrown exception's message may be null, and it is posted to error as it is.
            errorMutable.value = it.message
        })
    }

    fun fetchCategoryFoodList(categoryName: String,page: Int,pageSize: Int?,planName: String,userId: Int,versionCode: Int) {
        launch({
            // A null pageSize is passed to the service unchanged.
            val response = FoodService.getFoodList(categoryName, page,pageSize, planName, userId, versionCode)
            if (response.result.code == 0) {
                foodListMutable.value = response.data
            }
        },{errorMutable.value = it.message})
    }
}
