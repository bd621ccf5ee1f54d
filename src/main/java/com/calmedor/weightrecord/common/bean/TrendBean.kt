/*
 * Carries one trend period's weight figures, stage counts, and food and exercise comparisons, all
 * nullable, so readers must null-check each one; because it is Serializable, it moves as one
 * object together with its nested stats and lists.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class TrendBean : Serializable {

    //距离上一周期体重平均变化
    var avgWeightChange: Float? = null

    //本周期体重平均
    var curWeight: Float? = null

    //距离上一周期体重平均变化
    var selfWeightChange: Float? = null

    //击败了排行榜前百分之*的朋友
    var changeBetterThanPct: Int? = null

    //距离上一周期体重平均变化
    var topWeightChange: Float? = null

    //第几阶段(第一个阶段为1)
    var curDateNum: Int? = null

    var startDateNum: Int? = null
    //体重平均（起始）
    var startWeight: Float? = null

    //阶段时长
    var stageDays: Int? = null

    /**
     * avgUserStat, selfUserStat and topUserStat share one type, so the three can be compared field
     * by field.
     */
    var avgUserStat: TrendUserHealthStat? = null

    //饮食健康对比
    var foodCompareList: List<HealthItemCompare>? = null

    //运动健康对比
    var exerCompareList: List<HealthItemCompare>? = null

    var selfExerCompareList: List<HealthItemCompare>? = null

    var selfUserStat: TrendUserHealthStat? = null

    var selfFoodCompareList: List<HealthItemCompare>? = null

    var topUserStat: TrendUserHealthStat? = null
}
