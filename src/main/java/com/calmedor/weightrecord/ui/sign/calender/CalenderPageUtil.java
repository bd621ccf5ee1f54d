/*
 * Calculates calendar grid sizes and month counts from the current date alone, with no adapter
 * state.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import com.fenvatia.library.util.DateUtils2;

import java.util.Calendar;

public class CalenderPageUtil {

    /**
     * Uses the same Monday-first leading blanks as CalenderMonthAdapter but adds no trailing
     * blanks; example: a 30-day month that starts on a Sunday gives 6+30=36.
     */
    public static int getCellCount(int pageIndex) {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.add(Calendar.MONTH, -pageIndex);
        int daysInMonth = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int leadingBlanks = currentCalendar.get(Calendar.DAY_OF_WEEK);
        if (leadingBlanks == 1) {
            leadingBlanks = 6; // first day is a Sunday
        } else {
            leadingBlanks -= 2; // grid weeks start on Monday
        }
        return daysInMonth + leadingBlanks;
    }


    /**
     * 获取当前历史至2014年一共有多少个月
     */
    public int monthsSince2014() {
        // Counts January 2014 through the current month inclusive; example: March 2014 gives
        // 0*12+2+1=3.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(DateUtils2.getNow());
        int diffYear = currentCalendar.get(Calendar.YEAR) - 2014;
        int to2014Month = diffYear * 12 + currentCalendar.get(Calendar.MONTH) + 1;
        return to2014Month;
    }
}
