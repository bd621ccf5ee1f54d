/*
 * Holds copied and current lists of SignRecipesBean and sums the current list's calories.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable
import kotlin.math.roundToInt

class RecipesPlanCopyBean : Serializable {
    var copyPlans: List<SignRecipesBean>? = null
    var curPlans: List<SignRecipesBean>? = null
    var isFormDateNum = false

    /**
     * Adds each plan's float calories and rounds once at the end; null curPlans gives 0, and 100.4
     * plus 200.3 gives 301.
     */
    fun getCurrentPlanTotalCalories(): Int {
        var totalCal = 0f
        if (curPlans != null) {
            for (item in curPlans!!) {
               totalCal += item.getFoodCaloriesFloat()
            }
        }
        return totalCal.roundToInt()
    }
}
