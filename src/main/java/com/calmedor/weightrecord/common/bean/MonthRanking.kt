/*
 * Adds nullable statistic fields to DayRanking and overrides getItemType to always return 3; the
 * class stays open for subclasses.
 */
package com.calmedor.weightrecord.common.bean

open class MonthRanking : DayRanking() {
    var averageChange: Float? = null
    var completionRate: Float? = null
    var downDays: Int? = null
    var firstDateNum: Int? = null
    var firstWeight: Float? = null
    var signDay: Int? = null
    var totalDays: Int? = null
    var upDays: Int? = null

    override fun getItemType(): Int {
        return 3
    }
}
