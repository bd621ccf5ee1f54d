/*
 * Lays out a month as WeekRow objects holding CalendarDay cells, and maps a date to its row and
 * column. buildMonthRows takes a CustomDate with a month of 1 to 12 and fills a Sunday-first grid.
 * getWeekPosition computes positions for a Monday-first grid instead. Cells get integer states
 * that tell apart today, other days of the month, and filler days from the previous or next month.
 */
package com.calmedor.weightrecord.ui.view.calendarview;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Date;

public class MonthDayBuilder {

    public static final int SUNDAY = Calendar.SUNDAY;
    public static final int MONDAY = Calendar.MONDAY;
    public static final int TUESDAY = Calendar.TUESDAY;
    public static final int WEDNESDAY = Calendar.WEDNESDAY;
    public static final int THURSDAY = Calendar.THURSDAY;
    public static final int FRIDAY = Calendar.FRIDAY;
    public static final int SATURDAY = Calendar.SATURDAY;

    /**
     * Limits week-start arguments to Sunday and Monday; the limit is only checked at source level.
     */
    @IntDef({SUNDAY, Calendar.MONDAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WeekStartDay {
    }


    public static WeekRow[] buildMonthRows(@Nullable CustomDate date, boolean showNextAndBeforeMonthDay, boolean showSixWeek, CalendarDay.DrawListener listener) {
        if (date == null) return null;
        //今天

        Calendar today = CalendarUtils.currentCalendar();
        int day = today.get(Calendar.DAY_OF_MONTH);
        //该月份第一天
        Calendar currentMonth = CalendarUtils.monthStartCalendar(date.getYear(), date.getMonth() - 1);
        //上月第一天
        Calendar lastMonth = CalendarUtils.copyCalendar(currentMonth);
        lastMonth.add(Calendar.MONTH, -1);


        //月份天数
        int currentMonthOfDay = CalendarUtils.maxDayOfMonth(currentMonth);
        int lastMonthOfDay = CalendarUtils.maxDayOfMonth(lastMonth);

        // Leading offset with Sunday in column 0. A month starting on Wednesday (DAY_OF_WEEK 4)
        // gives i = 3 cells before day 1.
        int i = currentMonth.get(Calendar.DAY_OF_WEEK) - 1;//0~6   0代表周日
        int rows = 6;
        if (!showSixWeek) {
            // Ceiling of (days + offset) / 7. A 30-day month starting Saturday needs 36 cells; 36
            // / 7 = 5, and 35 < 36 adds a sixth row. A 28-day month starting Sunday gives exactly
            // 4.
            rows = (currentMonthOfDay + i) / 7;
            if ((rows * 7) < (currentMonthOfDay + i)) rows++;
        }

        // Today only gets its state when the shown year and 1-based month match the real current
        // ones.
        boolean isCurrentMonth = (date.getYear() == today.get(Calendar.YEAR) && date.getMonth() == today.get(Calendar.MONTH) + 1);
        WeekRow[] weekRowArrays = new WeekRow[rows];


        int monthDay = 0;//当月第几天
        for (int row = 0; row < rows; row++) {
            weekRowArrays[row] = new WeekRow(row);
            for (int column = 0; column < 7; column++) {
                int index = row * 7 + column;
                if (index >= i && index < (i + currentMonthOfDay)) {
                    monthDay = monthDay + 1;
                    CustomDate nowDate = new CustomDate(date.getYear(), date.getMonth(), monthDay);

                    // State 4 marks today; every other day of the month gets state 1.
                    if (isCurrentMonth && monthDay == day) {
                        CalendarDay cd = new CalendarDay(nowDate, 4, row, column, listener);
                        weekRowArrays[row].items[column] = cd;
                    } else {
                        weekRowArrays[row].items[column] = new CalendarDay(nowDate, 1, row, column, listener);
                    }
                    continue;
                }
                // Leading filler counts back from the previous month's last day. With i = 3 and a
                // 31-day previous month, indexes 0, 1 and 2 get 29, 30 and 31, with state 3.
                // Trailing filler starts again at 1, with state 2. When showNextAndBeforeMonthDay
                // is false these cells stay null.
                if (showNextAndBeforeMonthDay) {
                    if (index < i) {
                        CustomDate an = new CustomDate(date.getYear(), date.getMonth() - 1, lastMonthOfDay - (i - index - 1));
                        weekRowArrays[row].items[column] = new CalendarDay(an, 3, row, column, listener);
                    } else {
                        if (index >= (i + currentMonthOfDay)) {
                            CustomDate an = new CustomDate(date.getYear(), date.getMonth() + 1, index - i - currentMonthOfDay + 1);
                            weekRowArrays[row].items[column] = new CalendarDay(an, 2, row, column, listener);
                        }
                    }
                }
            }
        }
        return weekRowArrays;
    }

    public static int[] getWeekPosition(Date date) {
        int[] result = new int[2];
        Calendar instance = CalendarUtils.calendarFromDateWithWeekStart(date, Calendar.MONDAY);
        instance.setTime(date);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        CalendarUtils.setToMonthStart(instance);
        int i = instance.get(Calendar.DAY_OF_WEEK) - 1;//1~7   1是周天这里需要减去这个
        // Sunday becomes 7, then every value drops by one, giving 0 for Monday through 6 for
        // Sunday.
        if (i == 0) i = 7;
        i = i - 1;
        // For a month starting Wednesday (i = 2), day 10 gives 2 + 9 = 11, so row 1 and column 4.
        int row = (i + day - 1) / 7;
        int column = ((i + day - 1) % 7);
        result[0] = row;//得到行
        result[1] = column;
        return result;
    }
}
