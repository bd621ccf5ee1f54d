/*
 * Blocks every calendar day before today: the day's numeric string form, parsed as an Int, minus
 * today's date number is negative only for earlier days, which are then intercepted.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date

/**
 * 日历拦截规则
 */
class CalendarInterceptor : CalendarView.OnCalendarInterceptListener {
    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        // 拦截当前日期之前的所有时间
        val day: Int =
            Integer.parseInt(calendar.toString()) - DateUtils.toDateNum(
                Date()
            )
        return day < 0
    }

    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
    }
}
