/*
 * Fetches one food's detail through FoodPictureApi inside the base view model's launch, and
 * publishes it to observers through a read-only LiveData view of a private mutable holder.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.network.api.food.FoodPictureApi
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel

class AddSignFoodViewModel : BaseViewModel() {

    private val mutableFoodDetail : MutableLiveData<SingleFoodDetail> = MutableLiveData<SingleFoodDetail>()
    val foodDetail : LiveData<SingleFoodDetail> = mutableFoodDetail


    /**
     * foodId and foodName are both optional and passed to FoodPictureApi unchanged.
     */
    fun searchFoodDetail(userId: Int,foodType:Int,foodId: Int? = null,foodName:String? = null, versionCode:Int) {
        launch {
            FoodPictureApi.searchFoodDetail(userId, foodType, foodId, foodName, versionCode).also {
                // Only a zero result code publishes data; any other code leaves the last published
                // detail in place, so observers get no update.
                if (it.result.code == 0) {
                    mutableFoodDetail.value = it.data
                }
            }
        }
    }




}
