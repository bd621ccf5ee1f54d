/*
 * Binds one set of user, average and excellent-user health stats into a TrendFragment's diet and
 * exercise holders and its food and exercise bar charts. It does nothing when the fragment is
 * detached or has no view.
 */
package com.calmedor.weightrecord.ui.trend

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.HealthItemCompare
import com.calmedor.weightrecord.common.bean.TrendUserHealthStat
import com.calmedor.weightrecord.ui.trend.holder.TrendDataHolder
import com.calmedor.weightrecord.ui.widget.BarChartView

internal fun TrendFragment.applyHealthStatCharts(
    userStat: TrendUserHealthStat,
    avgUserStat: TrendUserHealthStat?,
    excellentUserStat: TrendUserHealthStat?,
    foodCompares: List<HealthItemCompare>?,
    exerCompares: List<HealthItemCompare>?
) {
    if (isDetached) return
    // Once this lookup succeeds, requireView below cannot throw; a null holder skips only its own
    // binding.
    val foodChart = view?.findViewById<BarChartView>(R.id.chart_food) ?: return
    foodListHolder?.bindDietStats(userStat, avgUserStat, excellentUserStat)
    motionListHolder?.bindExerciseStats(userStat, avgUserStat, excellentUserStat)
    foodChart.setData(foodCompares)
    requireView().findViewById<BarChartView>(R.id.chart_motion).setData(exerCompares, false)
}
