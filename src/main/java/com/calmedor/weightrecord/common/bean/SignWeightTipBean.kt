/*
 * Holds one weight tip and tests whether the current weight change and weekly weight ratio both
 * pass the inherited isCondition checks against the stored strings.
 */
package com.calmedor.weightrecord.common.bean

/**
 * @Description: 体重建议
 */
class SignWeightTipBean : BaseTipBean() {
    var suggest: String? = null
    var weightChange: String? = null
    var weekWeightRatio: String? = null

    fun isEligible(curWeightChange: Float, curWeekWeightRatio: Float): Boolean {
        return try {
            // both conditions are always evaluated
            val condition = isCondition(weightChange, curWeightChange)
            val condition1 = isCondition(weekWeightRatio, curWeekWeightRatio)
            condition && condition1
        } catch (e: Exception) {
            // Exceptions from either check yield false.
            e.printStackTrace()
            false
        }
    }
}
