package com.calmedor.weightrecord.ui.sign.component

import com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import java.util.Calendar

/**
 * The analysis page's periods: whether a record type is read by month or by week (kept per type),
 * and the weeks of a month.
 */
object SignCycleHelper {
    private const val KEY_CYCLE_MODE = "KEY_ANALYSIS_CYCLE_MODE_"

    @JvmStatic
    fun saveCycleMode(recordType: Int, mode: Int) {
        SpUtils.putInt(KEY_CYCLE_MODE + recordType, mode)
    }

    /** The saved mode of the type, by month when none is saved. */
    @JvmStatic
    fun getCycleMode(recordType: Int): Int {
        return SpUtils.getInt(KEY_CYCLE_MODE + recordType, AnalysisTitleView.MONTH_MODE)
    }

    /**
     * The weeks (Monday to Sunday) of the month that [monthStart] is in, each cut to the month, as
     * (first day, last day, first day of the week before) date numbers.
     */
    @JvmStatic
    fun getCycles(monthStart: Calendar): List<Triple<Int, Int, Int>> {
        val cycles = ArrayList<Triple<Int, Int, Int>>()
        val day = monthStart.clone() as Calendar
        day.set(Calendar.DAY_OF_MONTH, 1)
        val month = day.get(Calendar.MONTH)
        while (day.get(Calendar.MONTH) == month) {
            val start = DateUtils.getDateNum(day.time)
            val previous = (day.clone() as Calendar).also { it.add(Calendar.DATE, -7) }
            // Forward to Sunday or to the month's last day, whichever comes first.
            while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
                && day.get(Calendar.DAY_OF_MONTH) != day.getActualMaximum(Calendar.DAY_OF_MONTH)
            ) {
                day.add(Calendar.DATE, 1)
            }
            cycles.add(Triple(start, DateUtils.getDateNum(day.time), DateUtils.getDateNum(previous.time)))
            day.add(Calendar.DATE, 1)
        }
        return cycles
    }
}
