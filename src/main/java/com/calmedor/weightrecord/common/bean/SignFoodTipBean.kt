/*
 * Holds one diet tip's text and thresholds, and tests whether the current calorie ratio and
 * nutrition gear both pass the inherited isCondition checks against the stored strings.
 */
package com.calmedor.weightrecord.common.bean

/**
 * @Description: 饮食建议
 */
class SignFoodTipBean : BaseTipBean() {
    var caloriesRatio: String? = null
    var color: String? = null
    var desc: String? = null
    var label: String? = null
    var nutritionGear: String? = null
    var suggest: String? = null

    fun isEligible(curCaloriesRatio: Float, curNutritionGear: Float): Boolean {
        return try {
            // both conditions are always evaluated
            val condition = isCondition(caloriesRatio, curCaloriesRatio)
            val condition1 = isCondition(nutritionGear, curNutritionGear)
            condition && condition1
        } catch (e: Exception) {
            // An exception from either check makes the tip ineligible instead of propagating.
            e.printStackTrace()
            false
        }
    }
}
