/*
 * Month-paging helpers for the calendar: getMaxPage counts months from the base year in its
 * formula through the current month, and getCountByPage returns a month's day count plus its
 * Monday-first leading blanks.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import com.fenvatia.library.util.DateHelper;

import java.util.Calendar;

public class SportCalenderHelper {

    public int getMaxPage() {
        Calendar now = Calendar.getInstance();
        now.setTime(DateHelper.getCurrentDate());
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        return 12 * (year - 2014) + month;
    }

    /**
     * 根据当前月，获取月格子的数目
     */
    public static int getCountByPage(int page) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -page);
        //当月的格子数
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        //本月第一天是礼拜几
        c.set(Calendar.DAY_OF_MONTH, 1);
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        // Sunday (1) takes six leading blanks; any other day takes DAY_OF_WEEK minus two, e.g.
        // Wednesday (4) adds 2.
        if (weekDay == 1) {
            //本月第一天是礼拜天
            count = count + 6;
        } else {
            count = count + (weekDay - 2);
        }
        return count;
    }
}
