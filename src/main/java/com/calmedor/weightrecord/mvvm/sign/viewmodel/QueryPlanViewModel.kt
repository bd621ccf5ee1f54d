package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean

/**
 * @intro 查询计划接口
 */
class QueryPlanViewModel : KBaseViewModel() {
    private val errorMutable = MutableLiveData<String>()

    val error: LiveData<String> = errorMutable

    private var dietPlanMutable = MutableLiveData<DietPlanBean>()

    var dietPlan: LiveData<DietPlanBean> = dietPlanMutable

    fun fetchTodayDietPlan(
        dateTime: Int
    ) {
        launch({
            // Each call adds another forever-observer to the plan for that date, so every later
            // change is copied into dietPlan; LiveData requires this registration on the main
            // thread.
            PlanDataManager.getInstance(MainApplication.mContext).getPlanForDate(dateTime).observeForever {
                dietPlanMutable.value = it
            }
        })
    }
}
