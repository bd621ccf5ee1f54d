package com.calmedor.weightrecord.ui.recipes.component

import android.graphics.Color
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * How well a meal's calories and macros match their targets, as a percentage (the "gear" the
 * recipe screens show as "85%"): 80 and up is balanced, 50 to 79 fairly balanced, below 50 not.
 *
 * Each of protein, fat, carbohydrate and calories scores 1 at its target and falls linearly to 0
 * at twice or none of it; the diet plan's match vector (the fitting's rule weights, protein, fat,
 * carbohydrate, calories; 2, -2, 2, 1 by default as in RecipeUtil.createRecipe) weighs the four,
 * and a negative weight scores only the excess (less fat than the target is no fault).
 */
object GearCalculator {

    private val DEFAULT_VECTOR = listOf(2.0, -2.0, 2.0, 1.0)

    private val COLOR_GOOD = Color.parseColor("#2BC48A")
    private val COLOR_FAIR = Color.parseColor("#FFC132")
    private val COLOR_POOR = Color.parseColor("#F65B4F")

    /** The match percentage (0 to 100) of the eaten calories and grams against the targets. */
    @JvmStatic
    fun calculate(
        tarCalorie: Int,
        tarCarbohydrate: Int,
        tarProtein: Int,
        tarFat: Int,
        calorie: Float,
        carbohydrate: Float,
        protein: Float,
        fat: Float,
        matchVectors: List<Double>?
    ): Int {
        val vector = matchVectors?.takeIf { it.size >= 4 } ?: DEFAULT_VECTOR
        val parts = listOf(
            Triple(protein, tarProtein, vector[0]),
            Triple(fat, tarFat, vector[1]),
            Triple(carbohydrate, tarCarbohydrate, vector[2]),
            Triple(calorie, tarCalorie, vector[3])
        )
        var weighted = 0.0
        var weights = 0.0
        for ((value, target, weight) in parts) {
            if (target <= 0 || weight == 0.0) continue
            val ratio = value / target.toFloat()
            val deviation = if (weight < 0) maxOf(0f, ratio - 1f) else abs(ratio - 1f)
            weighted += abs(weight) * maxOf(0f, 1f - deviation)
            weights += abs(weight)
        }
        if (weights == 0.0) return 0
        return (weighted / weights * 100).roundToInt().coerceIn(0, 100)
    }

    /** = calculate (FoodRecognitionActivity's name). */
    @JvmStatic
    fun calcMatchScore(
        tarCalorie: Int, tarCarbohydrate: Int, tarProtein: Int, tarFat: Int,
        calorie: Float, carbohydrate: Float, protein: Float, fat: Float,
        matchVectors: List<Double>?
    ): Int = calculate(tarCalorie, tarCarbohydrate, tarProtein, tarFat, calorie, carbohydrate, protein, fat, matchVectors)

    /** = calculate (SignFinishStatusFirstActivity's name). */
    @JvmStatic
    fun calculateMatchLevel(
        tarCalorie: Int, tarCarbohydrate: Int, tarProtein: Int, tarFat: Int,
        calorie: Float, carbohydrate: Float, protein: Float, fat: Float,
        matchVectors: List<Double>?
    ): Int = calculate(tarCalorie, tarCarbohydrate, tarProtein, tarFat, calorie, carbohydrate, protein, fat, matchVectors)

    /** Green from 80, amber from 50, red below. */
    @JvmStatic
    fun getGearColor(score: Int): Int = when {
        score >= 80 -> COLOR_GOOD
        score >= 50 -> COLOR_FAIR
        else -> COLOR_POOR
    }
}
