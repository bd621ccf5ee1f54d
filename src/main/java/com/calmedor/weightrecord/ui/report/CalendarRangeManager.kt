/*
 * Holds one process-wide CalendarRange behind a lazily created, synchronized singleton; assigning
 * a range also recomputes its selectedDay from its start and end date numbers.
 */
package com.calmedor.weightrecord.ui.report

import com.calmedor.weightrecord.common.bean.CalendarRange
import com.calmedor.weightrecord.util.DateUtil

class CalendarRangeManager private constructor() {
    var calendarRange: CalendarRange? = null
        set(value) {
            field = value
            // A null assignment clears the range and leaves selectedDay untouched, since the let
            // only runs for a non-null value.
            value?.let { it.selectedDay = DateUtil.daysBetween(DateUtil.toDate(it.startDateNum), DateUtil.toDate(it.endDateNum)) }
        }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CalendarRangeManager() }
        val instance: CalendarRangeManager
            get() = lazyInstance.value
    }
}
