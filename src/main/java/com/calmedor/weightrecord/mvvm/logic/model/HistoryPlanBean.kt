/*
 * Summary of one diet plan: its date range, day counts, calorie, macro and weight figures, plus
 * the DietPlanBean itself, with every field required and non-null.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

data class HistoryPlanBean(
    var startDateNum: Int,
    var endDateNum: Int,
    var totalDays: Int,
    var continuityDays: Int,
    var calory: Int,
    var carbohydrate: Float,
    var fat: Float,
    var startWeight: Float,
    var endWeight: Float,
    var weightChange: Float,
    var isLast: Boolean,
    var dietPlanBean: DietPlanBean
): Serializable
