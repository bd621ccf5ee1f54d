package com.calmedor.weightrecord.ui.view.calendarview;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A day of the calendar views: year, month (1 to 12) and day. A month past either end of the year
 * moves into the next or previous year, so month 13 of 2023 is January 2024.
 */
public class CustomDate implements Serializable, Comparable<CustomDate> {

    private int year;
    private int month;
    private int day;

    /** Today. */
    public CustomDate() {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.day = day;
        setMonth(month);
    }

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
        int zeroBased = month - 1;
        year += Math.floorDiv(zeroBased, 12);
        this.month = Math.floorMod(zeroBased, 12) + 1;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public int compareTo(CustomDate other) {
        return Integer.compare(year * 10000 + month * 100 + day,
                other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
