package com.calmedor.weightrecord.common.bean

/**
 * Extends DietPlanSimpleBean, so it carries every summary field plus the detail fields below.
 */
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

}
