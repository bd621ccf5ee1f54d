package com.calmedor.weightrecord.ui.view.recyclercalendar;

/**
 * Where a day sits in the month grid. Weeks start on Sunday, as in WeekBar.
 */
public final class CalendarHelper {

    private CalendarHelper() {
    }

    /** Day of week of the date, 0 for Sunday to 6 for Saturday. */
    static int dayOfWeek(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    static int daysInMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Whether the day opens a row of the grid. */
    public static boolean isWeekStart(Calendar calendar) {
        return dayOfWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay()) == 0;
    }

    /** Whether the day closes a row of the grid. */
    public static boolean isWeekEnd(Calendar calendar) {
        return dayOfWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay()) == 6;
    }

    public static boolean isMonthEnd(Calendar calendar) {
        return calendar.getDay() == daysInMonth(calendar.getYear(), calendar.getMonth());
    }
}
