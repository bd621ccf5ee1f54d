/*
 * Serializable recipe plan entry whose methods look only at foods marked isAdded. Calorie and
 * nutrient totals are summed from each such food's signCardFood, and both return zeros until
 * isComplete is true.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable
import kotlin.math.roundToInt

class AddRecipePlanBean: Serializable {
    /**
     * Starts at -1 rather than null until an id is assigned.
     */
    var recipeId: Int = -1
    var recipePic: String? = null
    var recipeName: String? = null
    var cardType: Int? = null
    var occupyCalories: Int? = null
    var budgetCalories: Int? = null

    var foods: MutableList<FoodLibBean>? = null

    var isComplete = false

    fun getTotalCalories(): Int {
        if (!isComplete) return 0
        var calories = 0f
        foods?.forEach {
            if (it.isAdded) {
                // A food with a null signCardFood adds 0.
                calories += it.signCardFood?.caloryFloat ?: 0f
            }
        }
        // Rounds the float sum once at the end, e.g. 120.4 + 80.3 = 200.7 gives 201.
        return calories.roundToInt()
    }

    fun getNutritionValue(): Triple<Float, Float, Float> {
        // The Triple is ordered carbohydrate, protein, fat.
        if (!isComplete) return Triple<Float, Float, Float>(0f, 0f, 0f)
        var carbo = 0f
        var pro = 0f
        var fat = 0f
        foods?.forEach {
            if (it.isAdded) {
                carbo += it.signCardFood?.carbohydrate ?: 0f
                pro += it.signCardFood?.protein ?: 0f
                fat += it.signCardFood?.fat ?: 0f
            }
        }
        return Triple<Float, Float, Float>(carbo, pro, fat)
    }

    fun isNotFood(): Boolean {
        // foods none is selected
        foods?.forEach {
            if (it.isAdded) {
                return false
            }
        }
        return true
    }
}
