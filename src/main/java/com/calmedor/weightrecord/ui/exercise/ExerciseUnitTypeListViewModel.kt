/*
 * Fetches the unit list and, when an exercise id is given, that exercise's detail at the same
 * time. It then marks each unit that matches a recent or custom unit by unit text and multiple,
 * and publishes the list through LiveData.
 */
package com.calmedor.weightrecord.ui.exercise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.UnitBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.FoodRepository
import com.calmedor.weightrecord.network.api.ExerciseService

class ExerciseUnitTypeListViewModel:BaseViewModel() {
    private val unitLiveData = MutableLiveData<UnitBean>()

    /**
     * Read-only view for observers; only this class posts to the backing field.
     */
    val unitData: LiveData<UnitBean> = unitLiveData
    fun getExerciseUnitList(exerciseId:Int?,exerciseType:Int){
        launchOnIO {
            val resp1 = async {
                FoodRepository.getUnits(UserAccountManager.getInstance().getUserId(),2)
            }
            val resp2 = async {
                when {
                    // An id of -1 or null skips the detail request, so no unit gets marked.
                    exerciseId==-1-> null
                    exerciseId!=null-> ExerciseService.getExerciseDetail(exerciseId,exerciseType,
                        UserAccountManager.getInstance().getUserId(),1)
                    else -> null
                }

            }
            // The unit request is awaited first, but both requests were started before either
            // await.
            val bean = resp1.await().data
             //单位数据
            val response = resp2.await()
             //已选择单位数据
            var detail: ExerciseDetail?=null

            if(response!=null)detail=response.data


            // A null or empty unit list returns without posting, so observers keep their previous
            // value.
            if(bean.exerciseUnitList.isNullOrEmpty())return@launchOnIO
            //匹配规则，获取当前活动的单位是否存在自定义或者最近选择中，有就撒乡下显示为已选
            if(detail!=null){
                bean.exerciseUnitList!!.forEach { ex->
                    if(!detail.recentUnit.isNullOrEmpty()){
                            detail.recentUnit!!.forEach { rec->
                                if(rec.unitText == ex.unit && rec.multiple==ex.multiple){
                                    ex.state=1
                                }
                            }
                        //乘数单位对应
                    }
                    //自定义单位对应
                    if(!detail.customUnit.isNullOrEmpty()){
                        detail.customUnit!!.forEach { cus->

                            if(cus.unitText == ex.unit&&cus.multiple==ex.multiple){
                                // The custom check runs after the recent check, so a unit matching
                                // both ends with state 2, not 1.
                                ex.state=2
                            }
                        }
                    }
                }
            }
            // postValue can be called off the main thread.
            unitLiveData.postValue(bean)

        }

    }
}
