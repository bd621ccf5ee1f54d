/*
 * Deletes the user's current diet plan and resets local plan data. requestFoodPlanDeletion reads
 * today's plan from PlanDataManager once, then deleteFoodPlan asks DietPlanRepository to delete by
 * that plan's start date. It then wipes the local plan table, clears the per-user has-plan flag
 * and re-initializes PlanDataManager, in that order, so the reload starts from empty storage. The
 * server's returned data is published on plan, and the deletion date is saved into the local
 * settings.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.DietPlanDbManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.repository.DietPlanRepository
import com.calmedor.weightrecord.ui.me.SettingManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import io.reactivex.observers.DisposableObserver
import java.util.Date

class DietSettingViewModel : BaseViewModel() {

    /**
     * Holds the server's answer to the last deletion, or null when the second launch block ran;
     * observers read it through plan.
     */
    private var mutablePlan = MutableLiveData<DietPlanBean>()
    val plan: LiveData<DietPlanBean> get() = mutablePlan

    fun requestFoodPlanDeletion(context: Context, userId: Int) {
        val planLive = PlanDataManager.getInstance(MainApplication.mContext)
            .getPlanForDate(DateUtil.dateToDateNum(Date()))
        // The plan is answered once (at once, or when the plans have loaded).
        planLive.observeForever(object : Observer<DietPlanBean?> {
            override fun onChanged(bean: DietPlanBean?) {
                // The observer is removed before deleting, so a later emission of the same
                // LiveData cannot start a second deletion.
                planLive.removeObserver(this)
                deleteFoodPlan(userId, bean)
            }
        })
    }

    private fun deleteFoodPlan(userId: Int, bean: DietPlanBean?) {
        // Falls back to today when the current plan has no start date
        var deletePlanDateNum = DateUtil.dateToDateNum(Date())
        // For example, a null bean or a null startDateNum keeps today's date number, while a plan
        // starting on another date deletes by that date instead.
        bean?.startDateNum?.let { num ->
            deletePlanDateNum = num
        }
        launch({
            val response = DietPlanRepository.deleteDietPlan(userId, deletePlanDateNum)
            // The local plans are dropped and fetched again, so the deleted ones go here too.
            val plans = DietPlanDbManager(MainApplication.mContext)
            plans.selectAllPlans().queryList(DietPlanBean::class.java)?.let { plans.deleteList(it, DietPlanBean::class.java) }
            // The key includes the user id, so for user 7 it is "KEY_HAS_PLAN_DATA7", and other
            // users' flags stay untouched.
            SpUtils.putBoolean("KEY_HAS_PLAN_DATA$userId", false)
            // Runs after the table wipe and the flag reset, so init sees no cached plans for this
            // user.
            PlanDataManager.getInstance(MainApplication.mContext).init(userId)
            mutablePlan.value = response.data

            val localSetting = SettingManager.getInstance().getLocalSetting()
            // The same date number sent to the server is kept in the settings, so it is recorded
            // locally as well.
            localSetting.deletePlanDateNum = deletePlanDateNum
            SettingManager.getInstance().saveSetting(localSetting)
                .subscribe(object : DisposableObserver<Boolean>() {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }

                    fun handleResult(result: Boolean) {

                    }
                })

        }, {
            // The second block given to launch publishes null, so observers of plan get a value on
            // this path as well.
            mutablePlan.value = null
        })
    }

}
