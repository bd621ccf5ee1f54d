/*
 * Detail form of a diet plan that adds availability, day count, macro ratios, a calorie gap ratio,
 * a match vector, a display group, an intro and a detail body to DietPlanSimpleBean.
 * covertAppDietPlanBean overwrites the copied fields from a DietPlanBean. It leaves available,
 * displayGroup, intro, detail and dayRange untouched, so these keep their earlier values.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean

open class DietPlanDetailBean : DietPlanSimpleBean() {

    // 是否可用
    var available: Int? = null

    // 天数
    var days: Int? = null
    var matchVector: List<Double>? = null

    // 显示的分组
    var displayGroup: String? = null

    // 其它说明
    var intro: String? = null

    // 占比
    var fatRatio: Int? = null
    var carbohydrateRatio: Int? = null
    var proteinRatio: Int? = null

    var caloryGapRatio: Int? = null

    // 详情
    var detail: DietPlanDetailData? = null
    var dayRange: String? = null

    /** Takes the user's diet plan as this plan: its name, strategy, ratios and match vector. */
    fun covertAppDietPlanBean(plan: DietPlanBean) {
        planName = plan.planName
        // The display title is set to the plan name, so any earlier display title is replaced.
        displayTitle = plan.planName
        strategyUUID = plan.strategyUUID
        strategyType = plan.strategyType
        // Only this copied field is defaulted: a null becomes 0, while the other fields copy null
        // as it is.
        serviceCondition = plan.serviceCondition ?: 0
        days = plan.days
        caloryGapRatio = plan.caloryGapRatio
        carbohydrateRatio = plan.carbohydrateRatio
        proteinRatio = plan.proteinRatio
        fatRatio = plan.fatRatio
        matchVector = plan.matchVectors
    }
}
