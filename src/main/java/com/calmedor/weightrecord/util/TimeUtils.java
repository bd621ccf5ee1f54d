/*
 * Works out day-based facts about epoch-millisecond times in the device's default time zone.
 * startOfDay truncates to local midnight, daysAgo counts calendar days between two such midnights,
 * and isToday, isYesToday and isbeforeYesToday compare that count with 0, 1 and 2.
 */
package com.calmedor.weightrecord.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Epoch-millisecond times against the calendar days of the device's time zone.
 */
public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long dateToMillis(Date date) {
        return date.getTime();
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static long startOfDay(Date date) {
        // Calendar.getInstance uses the default zone, so midnight follows the device's current
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getWeeOfAnyday(Date date) {
        return startOfDay(date);
    }

    public static boolean isToday(long time) {
        return daysAgo(time) == 0;
    }

    public static boolean isYesToday(long time) {
        return daysAgo(time) == 1;
    }

    public static boolean isbeforeYesToday(long time) {
        return daysAgo(time) == 2;
    }

    public static boolean isThisYear(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar days from the time's day to today: 0 today, 1 yesterday, negative for future days.
     */
    private static long daysAgo(long time) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(startOfDay(new Date()));
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(startOfDay(new Date(time)));
        long days = 0;
        // Steps whole calendar days instead of dividing milliseconds, so a 23- or 25-hour
        // daylight-saving day counts as one; counting stops at 3, e.g. five days back gives 3.
        while (then.before(today) && days < 3) {
            then.add(Calendar.DATE, 1);
            days++;
        }
        // Any future day stops at -1, so none of the day checks match it.
        while (then.after(today) && days > -1) {
            then.add(Calendar.DATE, -1);
            days--;
        }
        return days;
    }
}
