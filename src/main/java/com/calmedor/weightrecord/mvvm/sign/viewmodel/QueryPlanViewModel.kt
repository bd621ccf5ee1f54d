package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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

    private var planSource: LiveData<DietPlanBean?>? = null

    private val planObserver = Observer<DietPlanBean?> {
        dietPlanMutable.value = it
    }

    fun fetchTodayDietPlan(
        dateTime: Int
    ) {
        launch({
            // Each call moves the single forever-observer to the plan for that date, so every later
            // change is copied into dietPlan; LiveData requires this registration on the main
            // thread.
            planSource?.removeObserver(planObserver)
            val source = PlanDataManager.getInstance(MainApplication.mContext).getPlanForDate(dateTime)
            planSource = source
            source.observeForever(planObserver)
        })
    }

    override fun onCleared() {
        planSource?.removeObserver(planObserver)
        planSource = null
        super.onCleared()
    }
}
