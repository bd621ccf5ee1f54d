package com.calmedor.weightrecord.ui.sign

/**
 * How often one name (a food, an exercise or a label) was recorded in the shown period: the
 * number of days it appears on, and per unit the amount, the days and the daily average.
 * dayMaps hold the day numbers already counted.
 */
class SignDetailMonthCount {
    var name: String? = null
    var totalDay = 0
    val dayMaps = HashMap<Int, Int>()
    val unitMaps = HashMap<String, UnitCount>()

    class UnitCount {
        var unit: String? = null
        var count = 0f
        var days = 0
        val dayMaps = HashMap<Int, Int>()

        /** The amount per recorded day. */
        val average: Float
            get() = if (days == 0) 0f else count / days
    }
}
