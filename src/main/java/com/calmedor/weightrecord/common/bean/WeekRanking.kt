/*
 * Extends DayRanking with weekly fields and reports item type 2.
 */
package com.calmedor.weightrecord.common.bean

class WeekRanking : DayRanking() {
    var weekWeight: List<CoachWeight>? = null
    var signDay: Int? = null
    var totalDays: Int? = null

    override fun getItemType(): Int {
        return 2
    }
}
