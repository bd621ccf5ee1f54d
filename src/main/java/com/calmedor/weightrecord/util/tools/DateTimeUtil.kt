package com.calmedor.weightrecord.util.tools

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtil
import java.util.Date

/**
 * A day's figures for the sign and recipe screens; every time is a unix time in seconds. The
 * weight of a day is the last one recorded on or before it (SignCardManager), else the latest
 * record, else the initial weight; the day's intake target is its diet plan's (the plan covering
 * the day, else the default plan) at that weight.
 */
object DateTimeUtil {

    /** The Java callers write DateTimeUtil.instance. */
    @JvmField
    val instance: DateTimeUtil = this

    /** The yyyyMMdd date number of the day. */
    @JvmStatic
    fun formatDate(unixSeconds: Int): Int = DateUtil.dateToDateNum(Date(unixSeconds * 1000L))

    @JvmStatic
    fun getWeight(unixSeconds: Int): Float {
        val onOrBefore = SignCardManager.getInstance().getWeightAt(unixSeconds)
        if (onOrBefore > 0f) return onOrBefore
        val latest = WeightDb.getInstance(MainApplication.mContext).latestChart?.weight ?: 0f
        if (latest > 0f) return latest
        return UserAccountManager.getInstance().initialWeight ?: 0f
    }

    @JvmStatic
    fun getDayWeight(unixSeconds: Int): Float = getWeight(unixSeconds)

    @JvmStatic
    fun getWeightByTime(unixSeconds: Int): Float = getWeight(unixSeconds)

    @JvmStatic
    fun getLatestWeight(unixSeconds: Int): Float = getWeight(unixSeconds)

    /** exactDay: only a weight recorded that very day (0 without one). */
    @JvmStatic
    fun getWeightOfDay(unixSeconds: Int, exactDay: Boolean): Float =
        if (exactDay) SignCardManager.getInstance().getWeightOnDate(formatDate(unixSeconds)) else getWeight(unixSeconds)

    /**
     * The target weight of the phase plan covering the day; with orCurrent, the current target
     * when no plan covers it (0 otherwise).
     */
    @JvmStatic
    fun getTargetWeight(unixSeconds: Int, orCurrent: Boolean): Float {
        val account = UserAccountManager.getInstance()
        account.getTargetPlan(formatDate(unixSeconds))?.targetWeight?.let { return it }
        return if (orCurrent) account.targetWeight ?: 0f else 0f
    }

    /** The weight the day's calorie targets are reckoned at (RecipesCommonUtils takes it). */
    @JvmStatic
    fun getCalorieRatio(unixSeconds: Int): Float = getWeight(unixSeconds)

    /** The diet plan in force that day (else the default plan). */
    private fun planOf(unixSeconds: Int): DietPlanBean =
        PlanDataManager.getInstance(MainApplication.mContext).getDietPlan(formatDate(unixSeconds))
            ?: DietPlanHelper.getInstance().createDefaultPlan()

    /** The day's intake target (kcal) of plan. */
    @JvmStatic
    fun getTargetCalorie(unixSeconds: Int, plan: DietPlanBean?): Float =
        RecipesCommonUtils.resolvePlanCalories(plan ?: planOf(unixSeconds), getWeight(unixSeconds)).toFloat()

    /** The day's intake target (kcal) of its plan. */
    @JvmStatic
    fun dailyCalories(unixSeconds: Int): Int =
        RecipesCommonUtils.resolvePlanCalories(planOf(unixSeconds), getWeight(unixSeconds))

    /** The resting burn (kcal an hour) at the day's weight: the basal rate over 24 hours. */
    @JvmStatic
    fun burnRate(unixSeconds: Int): Float {
        val user = UserAccountManager.getInstance().currentUser
        val age = CalorieCalculator.getAgeByBirthYear(user?.year ?: 0)
        return CalorieCalculator.getBmr(age, user?.sex ?: 2, user?.height ?: 170, getWeight(unixSeconds)) / 24f
    }
}
