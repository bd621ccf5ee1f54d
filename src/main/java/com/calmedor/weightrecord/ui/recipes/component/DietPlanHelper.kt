/*
 * Keeps one shared holder of the user's current diet plan and derives from it the daily calorie
 * target, the carbohydrate/protein/fat split and the nutrient gram targets. When no plan has been
 * set, reads fall back to today's plan from PlanDataManager, and the strategy checks fall back to
 * the balanced strategy. calcTargetCalorieBean combines getTargetCalory, calcMacroRatios and
 * getBaseWeight. addOrChangePlan saves a plan and announces the change on the EventBus, and
 * createDefaultPlan builds a balanced plan for a user who has none.
 */
package com.calmedor.weightrecord.ui.recipes.component

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtils
import com.fenvatia.library.util.ResultCallback
import org.greenrobot.eventbus.EventBus
import java.util.Date

class DietPlanHelper private constructor() {
    companion object {
        fun getInstance() = SingletonHolder.instance
        const val BALANCE_STRATEGY_TYPE = "均衡饮食类"
        const val LOW_CARB_STRATEGY_TYPE = "低碳饮食类"

        /**
         * 均衡饮食
         */
        const val BALANCE_STRATEGY_UUID = "junheng"
        const val BALANCE_PLAN_NAME = "均衡饮食"
        const val SECONDARY_PLAN_NAME = "生酮饮食"
    }

    /**
     * When nothing was set, each read queries today's plan again instead of caching it, so hasPlan
     * and the strategy getters reflect whatever PlanDataManager holds for today.
     */
    private var plan_: DietPlanBean? = null
        get() = field ?: PlanDataManager.getInstance(MainApplication.mContext).getDietPlan(DateUtils.toDayNum(Date()))
    /**
     * Setting null clears the stored plan, after which reads fall back to today's plan again.
     */
    var plan: DietPlanBean?
        get() = plan_
        set(value) {
            plan_ = value
        }
    val strategyType
        get() = plan_?.strategyType ?: BALANCE_STRATEGY_TYPE

    val strategyUUID
        get() = plan_?.strategyUUID ?: BALANCE_STRATEGY_UUID

    fun hasPlan() = plan_ != null

    /** The plan in use (= plan). */
    fun getCurrentDietPlan(): DietPlanBean? = plan_

    /** The default plan when there is none (= createDefaultPlan()). */
    fun getDefaultPlan(): DietPlanBean = createDefaultPlan()

    /** = getDefaultPlan(). */
    fun getDefaultDietPlan(): DietPlanBean = createDefaultPlan()

    /** The user's plans to choose from (the plan manager's list, else the plan in use). */
    fun getCurrentPlans(): List<DietPlanBean> =
        PlanDataManager.getInstance(MainApplication.mContext).getAllPlans().value ?: listOfNotNull(plan_)

    /** The plan's standard daily calories (= getCalory()). */
    fun calculateStdCalorie(): Int = getCalory()

    /** The body weight of the default calorie type (1: the start weight), for fixed recipes. */
    fun getDefaultBaseValue(): Float = getBaseWeight(1)
    /**
     * isLowCarb checks the strategy type, while isBalanced checks the UUID. With no plan both
     * default to balanced, so isBalanced is true and isLowCarb is false.
     */
    fun isLowCarb() = strategyType == LOW_CARB_STRATEGY_TYPE
    fun isBalanced() = strategyUUID == BALANCE_STRATEGY_UUID

    /**
     * 宏量营养素比例 [碳水、蛋白质、脂肪]
     */
    /**
     * Whether the plan's macro ratios make a whole (carbohydrate + protein + fat = 100%); null
     * when the plan or one of its ratios is missing.
     */
    private fun isNutritionNormal(plan: DietPlanBean?): Boolean? {
        val cho = plan?.carbohydrateRatio ?: return null
        val pro = plan.proteinRatio ?: return null
        val fat = plan.fatRatio ?: return null
        return cho + pro + fat == 100
    }

    /**
     * Falls back to 55/20/25 whenever the ratios are complete but do not sum to 100, for example
     * 50/20/20. A missing ratio does not count as an error; it is filled field by field. Low-carb
     * plans use 10 for carbohydrate and 70 for fat, other plans use 55 and 25, and both use 20 for
     * protein. A null plan gives 55/20/25.
     */
    fun calcMacroRatios(diePlan: DietPlanBean? = null): Triple<Int, Int, Int> {
        val macro = diePlan
        val error = isNutritionNormal(macro) == false
        var cho = 55 // 碳水
        var pro = 20 // 蛋白
        var fat = 25 // 脂肪
        if (!error) {
            if (macro != null && LOW_CARB_STRATEGY_TYPE == macro.strategyType) {
                cho = macro.carbohydrateRatio ?: 10
                fat = macro.fatRatio ?: 70
                pro = macro.proteinRatio ?: pro
            } else {
                cho = macro?.carbohydrateRatio ?: cho
                fat = macro?.fatRatio ?: fat
                pro = macro?.proteinRatio ?: pro
            }
        }
        return Triple(cho, pro, fat)
    }

    fun getBaseWeight(caloryType: Int? = null): Float {
        // The type comes from the argument, else the current plan, else 1. Only type 3 uses the
        // target weight, which is 0 when there is no target plan; every other type, including 2,
        // uses the initial weight.
        val type = caloryType ?: plan?.caloryType ?: 1
        return if (type == 3) { // 按目标体重计算
            val plan = UserAccountManager.getInstance().targetPlan
            (plan?.targetWeight ?: 0f)
        } else { // 以初始体重计算
            UserAccountManager.getInstance().initialWeight
        }
    }

    fun getCalory(diePlan: DietPlanBean? = null): Int {
        // Reads only the current plan. Calorie type 2 returns its custom calories, any other type
        // computes from the plan at the base weight, and no plan gives 0.
        return if (plan?.caloryType == 2) {
            plan?.customCalory ?: 0
        } else {
            plan?.let {
                RecipesCommonUtils.calcPlanCalories(it, getBaseWeight())
            } ?: 0
        }
    }

    fun addOrChangePlan(plan: DietPlanBean, force: Boolean = true, callback: ResultCallback<Boolean>? = null) {
        val data = PlanDataManager.getInstance(MainApplication.mContext).createPlan(plan, force)
        // observeForever needs the main thread and is not tied to a lifecycle, so the observer
        // removes itself after the first result, making each call a one-shot save.
        data.observeForever(object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                onSaveResult(it)
            }

            @SuppressLint("CheckResult")
            private fun onSaveResult(result: Boolean) {
                if (result) {
                    // 广播饮食计划变更
                    EventBus.getDefault().post(AppEvents.DietStatusEvent(3, plan.planName, plan.strategyType))
                    callback?.done(true)
                } else {
                    ViewUtils.showToast(MainApplication.mContext, "网络数据错误")
                    callback?.done(false)
                }
                data.removeObserver(this)
            }
        })
    }

    /**
     * realCalory, when given, replaces the computed total. The ratios come from diePlan, else the
     * current plan, and each is turned into a fraction before use, so 55 becomes 0.55 for
     * carbohydrate.
     */
    fun calcTargetCalorieBean(calory: Int, realCalory: Int? = null, diePlan: DietPlanBean? = null): AppCalculationUtil.CalTargetCalorieBean {
        val calories = AppCalculationUtil.CalTargetCalorieBean()
        // 总目标热量
        val tarCalorie = realCalory ?: getTargetCalory(calory, diePlan)
        calories.tarCalorie = tarCalorie
        val macroRatios = calcMacroRatios(diePlan ?: plan)
        val cho = macroRatios.first
        val pro = macroRatios.second
        val fat = macroRatios.third
        // 碳水目标量
        calories.tarCarbohydrate = CalorieCalculator.calcSignNutrientWeight(1, calory, tarCalorie, cho / 100f)
        // 蛋白质目标量
        calories.tarProtein = CalorieCalculator.calcSignNutrientWeight(2, calory, tarCalorie, pro / 100f)
        // 脂肪目标量
        calories.tarFat = CalorieCalculator.calcSignNutrientWeight(3, calory, tarCalorie, fat / 100f)
        return calories
    }

    fun getTargetCalory(calory: Int, diePlan: DietPlanBean? = null): Int {
        val plan = diePlan ?: plan
        return plan?.let {
            // getBaseWeight is called without an argument, so its type comes from the current plan
            // rather than from diePlan. With no plan at all the result is 0.
            if (it.caloryType == 2) {
                // 自定义热量目标
                val tarCalory = it.customCalory
                CalorieCalculator.getCardAmountByCalorie(calory, tarCalory ?: 0)
            } else {
                // 热量缺口计算方式
                RecipesCommonUtils.calcTargetCalories(it, getBaseWeight(), calory)
            }
        } ?: 0
    }

    /**
     * Its 55/20/25 ratios sum to 100, so isNutritionNormal holds for it and calcMacroRatios
     * returns them unchanged. createTime is stored in whole seconds.
     */
    fun createDefaultPlan(): DietPlanBean {
        val user = UserAccountManager.getInstance().currentUser
        return DietPlanBean().apply {
            userId = UserAccountManager.getInstance().userId
            startDateNum = DateUtils.toDayNum(Date())
            sex = user?.sex
            height = user?.height
            year = user?.year
            activityModel = user?.activityModel
            createTime = (System.currentTimeMillis() / 1000).toInt()
            createStatus = 2
            startWeight = UserAccountManager.getInstance().initialWeight
            status = 0
            serviceCondition = 1
            caloryType = 1
            ratioType = 1
            caloryGapRatio = 20
            carbohydrateRatio = 55
            proteinRatio = 20
            fatRatio = 25
            strategyType = BALANCE_STRATEGY_TYPE
            strategyUUID = BALANCE_STRATEGY_UUID
            planName = BALANCE_PLAN_NAME
        }
    }

    /**
     * The instance is created on first access to this object, through JVM class initialization.
     */
    private object SingletonHolder {
        val instance = DietPlanHelper()
    }
}
