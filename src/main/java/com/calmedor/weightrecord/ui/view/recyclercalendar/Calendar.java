package com.calmedor.weightrecord.ui.view.recyclercalendar;

import java.io.Serializable;
import java.util.Locale;

/**
 * One day of the month calendar: year, month (1 to 12) and day, with the scheme text shown under
 * it. toString() gives the day number yyyyMMdd, e.g. "20240105".
 */
public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private boolean currentMonth;
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** Whether the day belongs to the month it is shown in. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** Whether the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /** Midnight of the day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** Days from other to this day; negative when this day comes first. */
    public int differ(Calendar other) {
        if (other == null) {
            return 0;
        }
        // Rounding absorbs an hour lost or gained across a daylight-saving change.
        long dayMillis = 24L * 60 * 60 * 1000;
        return (int) Math.round((getTimeInMillis() - other.getTimeInMillis()) / (double) dayMillis);
    }

    public int toDateNum() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public int compareTo(Calendar other) {
        return Integer.compare(toDateNum(), other.toDateNum());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).toDateNum() == toDateNum();
    }

    @Override
    public int hashCode() {
        return toDateNum();
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
