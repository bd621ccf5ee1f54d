/*
 * Holds the inputs for daily calorie and macronutrient targets and computes them. applyDietPlan
 * must run first: it stores the plan, copies body and ratio settings from it (or from the current
 * user when there is no plan) and picks the weight. calculateTargetCalorie then reads dietPlan and
 * weight to fill a CalTargetCalorieBean with the calorie target and the carbohydrate, protein and
 * fat amounts.
 */
package com.calmedor.weightrecord.ui.sign.component

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import java.io.Serializable
import java.util.Date

class AppCalculationUtil {
    /**
     * Set by applyDietPlan from the stored target list or the latest record; feeds the calorie
     * target when none is passed in.
     */
    var weight: Float = 0f

    // 计算卡路里所需数据
    var calorieType: Int? = null
    var customCalorie: Int? = null
    var carbohydrateRatio: Int? = null
    var fatRatio: Int? = null
    var proteinRatio: Int? = null
    var ratioType: Int? = null
    var birthYear: Int = 1995
    var height: Int = 160
    var sex: Int = 2
    var activityModel: Int = 1
    var calorieGapRatio: Int? = null

    var dietPlan: DietPlanBean? = null
        /**
         * Changed only through applyDietPlan.
         */
        private set

    var planName: String? = "均衡饮食"

    fun calculateTargetCalorie(
        burnCalories: Int,
        tarCalorie: Int? = null
    ): CalTargetCalorieBean {
        val tarCalBean = CalTargetCalorieBean()
        // A passed tarCalorie wins and dietPlan is not read here; otherwise dietPlan must be
        // non-null or the !! throws.
        tarCalBean.tarCalorie = tarCalorie ?: RecipesCommonUtils.resolveTargetCalories(
            dietPlan!!,
            weight,
            burnCalories
        )
        // Ratios are percentages, so 50 becomes 0.5 below; each macro amount is derived from the
        // same calorie target and burnCalories.
        val (carbohydrateRatio, proteinRatio, fatRatio) = DietPlanHelper.getInstance()
            .calcMacroRatios(dietPlan)
        tarCalBean.tarCarbohydrate = CalorieCalculator.getNutrientCalorieByRate(
            carbohydrateRatio / 100f,
            1,
            tarCalBean.tarCalorie!!,
            burnCalories
        )
        tarCalBean.tarProtein = CalorieCalculator.getNutrientCalorieByRate(
            proteinRatio / 100f,
            2,
            tarCalBean.tarCalorie!!,
            burnCalories
        )
        tarCalBean.tarFat = CalorieCalculator.getNutrientCalorieByRate(
            fatRatio / 100f,
            3,
            tarCalBean.tarCalorie!!,
            burnCalories
        )
        return tarCalBean
    }

    fun applyDietPlan(plan: DietPlanBean?) {
        this.dietPlan = plan
        // Without a plan, only the name, body data and activity are reset; calorieType and the
        // ratio fields keep whatever an earlier call left.
        if (plan == null){
            planName = "均衡饮食"
            birthYear = UserManager.getInstance().getCurrentUser()?.year ?: 1995
            height =  UserManager.getInstance().getCurrentUser()?.height ?:170
            sex =  UserManager.getInstance().getCurrentUser()?.sex ?:2
            activityModel = 1
        }else{
            planName = dietPlan?.planName
            birthYear = dietPlan?.year ?: 1995
            height = dietPlan?.height ?:170
            sex = dietPlan?.sex ?:2
            calorieType = dietPlan?.caloryType ?: 1
            calorieGapRatio = dietPlan?.caloryGapRatio
            customCalorie = dietPlan?.customCalory
            carbohydrateRatio = dietPlan?.carbohydrateRatio
            fatRatio = dietPlan?.fatRatio
            proteinRatio = dietPlan?.proteinRatio
            ratioType = dietPlan?.ratioType

            // Type 3 takes the first stored target weight; an empty or missing list leaves weight
            // unchanged.
            if (calorieType == 3){
                val list = JSON.parseArray(UserManager.getInstance().getSettings().userTargetList, UserTargetPlanBean::class.java)
                if (!list.isNullOrEmpty()){
                    weight = list[0].targetWeight ?:0f
                }
            }
            activityModel = dietPlan?.activityModel ?: 1
        }
        // Any other type, including null, uses the latest recorded weight as of now, passed as
        // epoch seconds.
        if (calorieType != 3){
            weight = DateTimeUtil.getLatestWeight((Date().time / 1000).toInt())
        }
    }

    /**
     * Result holder; each field stays null until calculateTargetCalorie fills it.
     */
    class CalTargetCalorieBean : Serializable {
        var tarCalorie: Int? = null
        var tarCarbohydrate: Int? = null
        var tarProtein: Int? = null
        var tarFat: Int? = null

        override fun toString(): String {
            return "CalTargetCalorieBean(tarCalorie=$tarCalorie, tarCarbohydrate=$tarCarbohydrate, tarProtein=$tarProtein, tarFat=$tarFat)"
        }


    }
}
