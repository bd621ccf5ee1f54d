/*
 * Loads one food's details from FoodRepository and exposes them through foodDetail. Each
 * getFoodDetail call replaces the previously published value.
 */
package com.calmedor.weightrecord.mvvm.feature.food.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.FoodRepository

class UnitSelectListViewModel : BaseViewModel() {
    private var mutableFoodDetail = MutableLiveData<NewFoodDetail>()
    val foodDetail: LiveData<NewFoodDetail> = mutableFoodDetail

    /**
     * userId defaults to null, and all arguments after foodId are passed to the repository by
     * name.
     */
    fun getFoodDetail(foodId: Int, foodType: Int, userId: Int? = null,versionCode:Int) {
        launch({
           val result =  FoodRepository.getFoodDetail(foodId, foodType = foodType, userId = userId, versionCode = versionCode)
            mutableFoodDetail.value = result.data
        })
    }


}
