/*
 * Adds fasting-specific fields, such as durations, difficulty and the eating window, to the diet
 * plan detail bean.
 */
package com.calmedor.weightrecord.common.bean

open class FastingPlanBean : DietPlanDetailBean() {
    var difficulty: Int? = null
    var fastingDuration: Int? = null
    var eatDuration: Int? = null
    //就餐窗口期（作息）
    var eatTime: String? = null

    var strategySubtitle: String? = null
}
