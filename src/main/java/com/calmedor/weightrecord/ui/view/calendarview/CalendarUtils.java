/*
 * Static date helpers built on java.util.Calendar in the default time zone and locale. They set a
 * Calendar to a month's first day or to a given day at midnight, and convert between Calendar,
 * Date, millis and yyyyMMdd integers. They also compare dates by day and format them through
 * Android DateUtils. Most builders start from currentCalendar and overwrite fields, so any field
 * left alone keeps the current moment's value. Month parameters use Calendar's zero-based
 * numbering, while the yyyyMMdd integers use 1 to 12.
 */
package com.calmedor.weightrecord.ui.view.calendarview;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历工具类
 *
 */
public final class CalendarUtils {


    /**
     * 清除时间
     *
     * @param calendar 日期
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Uses HOUR_OF_DAY, so the result is midnight whatever the AM/PM field held. The date
        // fields are left as they were.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
    }


    /**
     * 设置月份的开始时间
     */
    public static void setToMonthStart(Calendar calendar) {
        clearTime(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * 设置当天的结束时间
     */
    public static void setToMonthEnd(Calendar calendar) {
        // Sets the clock to the last second of the current day, 23:59:59 with milliseconds 0,
        // using each field's actual maximum. The day of the month is not changed.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
    }


    /**
     * 对比日期
     */
    public static int compareDay(Date src, Date dst) {
        // Both arguments must be non-null. The result is -1, 0 or 1, decided by year, then month,
        // then day of month. Two instants on the same day therefore compare as 0 whatever their
        // times.
        if (src == null) throw new NullPointerException();
        if (dst == null) throw new NullPointerException();
        Calendar cal1 = calendarFromDate(src);
        Calendar cal2 = calendarFromDate(dst);

        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) {
                if (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                    return 0;
                }
                return cal1.get(Calendar.DAY_OF_MONTH) < cal2.get(Calendar.DAY_OF_MONTH) ? -1 : 1;
            }
            return cal1.get(Calendar.MONTH) < cal2.get(Calendar.MONTH) ? -1 : 1;

        }
        return cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR) ? -1 : 1;
    }


    /**
     * Expects the eight-digit yyyyMMdd form that dateToInt produces, and subtracts 1 from the
     * month digits to get Calendar's zero-based month. With fewer than eight digits, substring
     * throws StringIndexOutOfBoundsException. Digits past the eighth are ignored.
     */
    public static Calendar calendarFromDateInt(int datenum) {
        String dateString = String.valueOf(datenum);
        String year = dateString.substring(0, 4);
        String month = dateString.substring(4, 6);
        String day = dateString.substring(6, 8);
        return calendarOf(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
    }


    /**
     * 根据日期获取日历、月份的起始时间
     */
    public static Calendar monthStartCalendar(int year, int month) {
        Calendar calendar = currentCalendar();
        // Year, month and day 1 are all set before any field is read, and Calendar only recomputes
        // on the next get. So if today is the 31st, that day cannot push a shorter target month
        // into the next one.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        setToMonthStart(calendar);

        return calendar;
    }

    /**
     * 根据日期获取天的日历
     */
    public static Calendar calendarOf(int year, int month, int day) {
        // Builds on the month start, so the result is midnight of that day. Calendar is lenient by
        // default, so a day of 0 or past the month's length rolls into a neighbouring month.
        Calendar calendar = monthStartCalendar(year, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        return calendar;
    }


    public static Calendar calendarFromMillis(long timeInMillis) {
        Calendar calendar = currentCalendar();
        calendar.setTimeInMillis(timeInMillis);

        return calendar;
    }

    public static Calendar calendarFromDate(Date date) {
        Calendar calendar = currentCalendar();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * 日期获取日历
     */
    public static Calendar calendarFromDateWithWeekStart(Date date, int weekStartDay) {
        Calendar calendar = Calendar.getInstance();
        // A null date returns the current moment without applying weekStartDay. The first day of
        // the week only affects week-based fields, not YEAR, MONTH or DAY_OF_MONTH.
        if (date == null) return calendar;
        calendar.setFirstDayOfWeek(weekStartDay);
        calendar.setTime(date);
        return calendar;
    }


    /**
     * 拷贝一份日历
     */
    public static Calendar copyCalendar(Calendar calendar) {
        // Only the instant is copied. The copy takes the default time zone, locale and first day
        // of week, not the source calendar's.
        Calendar copied = Calendar.getInstance();
        copied.setTimeInMillis(calendar.getTimeInMillis());
        return copied;
    }


    /**
     * 获取当前月份的第一天、最后一天
     */
    public static Calendar firstDayOfCurrentMonth() {
        Calendar calendar = currentCalendar();
        setToMonthStart(calendar);

        return calendar;
    }

    public static Calendar lastDayOfCurrentMonth() {
        Calendar calendar = currentCalendar();
        clearTime(calendar);
        // Clears the time first, then moves to the month's actual last day, for example 28 or 29
        // in February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return calendar;
    }


    public static int toDateInt(Calendar calendar) {
        // Converts only the date; the time of day is dropped. It is the inverse of
        // calendarFromDateInt.
        return dateToInt(calendar.getTime());
    }


    public static int dateToInt(Date date) {
        // The Monday week start does not change the year, month and date read here. A null date
        // gives today's value.
        Calendar instance = calendarFromDateWithWeekStart(date, Calendar.MONDAY);
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DATE);
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        // Month and day are padded to two digits, so month 3 and day 5 become 03 and 05. A
        // four-digit year therefore always yields the yyyyMMdd layout.
        if (month < 10) sb.append(0);
        sb.append(month);
        if (day < 10) sb.append(0);
        sb.append(day);

        return Integer.valueOf(sb.toString());
    }


    /**
     * 获取日期的星期
     *
     * @param date         Date
     * @param weekStartDay 周开始于
     * @return 星期
     */
    public static int weekdayOf(Date date, int weekStartDay) {
        Calendar calendar = calendarFromDateWithWeekStart(date, weekStartDay);
        calendar.setTime(date);

        // Returns Calendar's DAY_OF_WEEK constant, 1 for Sunday through 7 for Saturday, whatever
        // weekStartDay is.
        return (calendar.get(Calendar.DAY_OF_WEEK));
    }


    /**
     * 获取指定月份的天数，已达最大日期
     */
    public static int maxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set first, so the month length is read for the requested zero-based month even
        // when today's day is larger than that month allows.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static int maxDayOfMonth(Calendar calendar) {
        // A null calendar gives 0 instead of throwing.
        if (calendar == null) return 0;
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static int maxDayOfCurrentMonth() {
        return currentCalendar().getActualMaximum(Calendar.DATE);
    }

    @SuppressWarnings("SimpleDateFormat")
    public static String formatDate(Context context, Calendar c, boolean yearNeeded, boolean monthNeeded, boolean dayNeeded) {
        // Only five flag combinations produce text. Any other, such as a day without a month or
        // all flags false, returns an empty string.
        if (yearNeeded && !monthNeeded && !dayNeeded) {
            return DateUtils.formatDateTime(context, c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR);
        } else if (yearNeeded && monthNeeded && !dayNeeded) {
            return DateUtils.formatDateTime(context, c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY);
        } else if (yearNeeded && monthNeeded && dayNeeded) {
            return DateUtils.formatDateTime(context, c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } else if (!yearNeeded && monthNeeded && !dayNeeded) {
            // Month alone uses the locale's abbreviated month name from the pattern MMM.
            return new SimpleDateFormat("MMM", Locale.getDefault()).format(c.getTime());
        } else if (!yearNeeded && monthNeeded && dayNeeded) {
            return DateUtils.formatDateTime(context, c.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        } else {
            return "";
        }
    }

    public static String formatDateTime(Context context, long dateTime) {
        return DateUtils.formatDateTime(context, dateTime, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    @SuppressWarnings("MagicConstant")
    public static String formatTime(Calendar c, boolean needShowTime) {
        StringBuilder builder = new StringBuilder();

        // The hour is written unpadded and the minute padded to two digits, so 9 and 5 give 9:05.
        // With needShowTime false the result is empty.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (needShowTime) {
            builder.append(hour);
            builder.append(":");
            int minute = c.get(Calendar.MINUTE);
            if (minute < 10) builder.append(0);
            builder.append(minute);
        }

        return builder.toString();
    }

    /**
     * 当前日历
     */
    public static Calendar currentCalendar() {
        return Calendar.getInstance();
    }

    /**
     * 获取日历的星期
     */
    public static int getWeekOfYear(Calendar calendar) {
        // The result depends on the calendar's first day of week, such as the one set by
        // calendarFromDateWithWeekStart.
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getWeekOfMonth(Calendar calendar) {
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }


    /**
     * 判断是否是同一天
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(Calendar calendar) {
        Calendar now = currentCalendar();
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isYesterday(Date date) {
        if (date == null) throw new NullPointerException();
        Calendar d = calendarFromDate(date);
        Calendar now = currentCalendar();
        // 回退一天，跨月、跨年也能正确比较
        now.add(Calendar.DAY_OF_MONTH, -1);

        // Compares only date fields, so any time within the previous calendar day counts.
        return d.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && d.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && d.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 获取时间差
     */
    public static int daysBetween(Date startDate, Date endDate) {
        Calendar date1;
        Calendar date2;
        // The dates are put in order first, so the result is never negative and swapping the
        // arguments gives the same count.
        if (startDate.getTime() > endDate.getTime()) {
            date1 = calendarFromDate(endDate);
            date2 = calendarFromDate(startDate);
        } else {
            date1 = calendarFromDate(startDate);
            date2 = calendarFromDate(endDate);
        }

        int day1 = date1.get(Calendar.DAY_OF_YEAR);
        int day2 = date2.get(Calendar.DAY_OF_YEAR);

        int year1 = date1.get(Calendar.YEAR);
        int year2 = date2.get(Calendar.YEAR);

        if (year1 != year2) {  //不同年
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Adds the length of each whole year from year1 up to, but not including, year2.
                // Leap years follow the Gregorian rule: divisible by 4 and not by 100, or
                // divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)  //闰年
                {
                    timeDistance += 366;
                } else  //不是闰年
                {
                    timeDistance += 365;
                }
            }
            // The day-of-year difference adjusts for where each date falls in its own year. From
            // day 365 of a common year to day 1 of the next, the loop adds 365 and the result is
            // 365 + (1 − 365) = 1.
            return timeDistance + (day2 - day1);
        } else  //同一年
        {
            return day2 - day1;
        }
    }

}
