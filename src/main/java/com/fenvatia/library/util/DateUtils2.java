/*
 * Static date and time helpers built on java.util Calendar and SimpleDateFormat, all working in
 * the device's default time zone and locale. Most patterns come from EnumDateFormatter. Each call
 * creates its own SimpleDateFormat or Calendar, so the methods share no state and need no call
 * order. Unix times are int seconds. The parse helpers print the stack trace and return null when
 * text does not match, and the pattern-taking format helpers do the same on any exception.
 */
package com.fenvatia.library.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public final class DateUtils2 {

    /**
     * 获取当前系统时间
     *
     * @return
     */
    public static Long getCurrentTime() {
        // Returns epoch milliseconds, boxed as a Long.
        return getNow().getTime();
    }

    /**
     * 取得当前Unix时间戳（秒）
     */
    public static int getCurrentSeconds() {
        // Rounds milliseconds to the nearest second rather than truncating, so 1500 ms gives 2.
        return (int) Math.round(getNow().getTime() / 1000D);
    }

    public static String formatDateTimeStr(Date date) {
        // Formats with yyyy-MM-dd HH:mm:ss, e.g. 2012-10-12 22:54:26.
        return new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_STR.getFormatter()).format(date);
    }

    public static String getNowTimeString() {
        // Only the time of day is printed, as HH:mm:ss.
        return new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_HOUR_STR.getFormatter())
                .format(new Date());
    }

    public static short getMonth(Date date) {
        // The two-digit MM text goes through formatAsInt, so 03 becomes 3 before the short is
        // made.
        return Short.valueOf((String.valueOf(DateUtils2.formatAsInt(date,
                EnumDateFormatter.DATE_MOTH_NUM))));
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static String getCurrentYearShort() {
        // Gives the last two digits of the year, e.g. 16 for 2016.
        return new SimpleDateFormat(
                EnumDateFormatter.DATE_NUM_2.getFormatter())
                .format(new Date());
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getCurrentYear() {
        return Integer.valueOf(new SimpleDateFormat(
                EnumDateFormatter.DATE_YEAR_NUM.getFormatter())
                .format(new Date()));
    }

    /**
     * 获取一天起点的 时间戳
     *
     * @param date
     * @return
     */
    public static int getDayStartSeconds(Date date) {
        // A null date gives 0 instead of throwing.
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        // 小时
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // 分
        calendar.set(Calendar.MINUTE, 0);
        // 秒
        calendar.set(Calendar.SECOND, 0);

        // Milliseconds are not cleared on the calendar, but integer division by 1000 drops them. A
        // date at 00:00:00.750 therefore still gives the second of midnight.
        return (int) (calendar.getTime().getTime() / 1000);
    }

    public static int dateToYyyyMMdd(Date date) {

        // 2012-10-12 becomes the int 20121012.
        return Integer.valueOf(
                new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter())
                        .format(date));
    }

    /**
     * 仅返回时分
     *
     * @param date
     * @return
     */
    public static String formatHourMinute(Date date) {
        // A null date means the current time.
        date = (date == null) ? new Date() : date;
        SimpleDateFormat sdf = new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_HOUR_SHORT_STR.getFormatter());
        return sdf.format(date);
    }

    /**
     * 获取一个月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // month is 1-based here and is converted to Calendar's 0-based month. The day is set to 1
        // so that a current day such as the 31st cannot roll the date into the next month. For
        // example, (2016, 2) looks at February 1 and returns 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取某日所在月的最后一天
     *
     * @param date
     * @return
     */
    public static Date getMonthLastDay(Date date) {
        // The time of day from date is kept; only the day of month moves.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return calendar.getTime();

    }

    /**
     * 根据相对当前月的偏移 取某月的时间范围
     *
     * @param monthInt
     * @return
     */
    public static Date[] getMonthRange(int monthInt) {
        // monthInt is an offset from the current month: 0 is this month and -1 the previous one.
        // Both dates keep the current time of day rather than midnight. The range depends on the
        // calendar being lenient, so that setting DATE to 0 rolls back into the previous month.
        Date[] date = new Date[2];
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, monthInt);
            calendar.set(Calendar.DATE, 1);
            date[0] = calendar.getTime();
            calendar.add(Calendar.MONTH, 1);// 加一个月，变为下月的1号
            calendar.set(Calendar.DATE, 0);// 日期回滚一天，也就是最后一天
            date[1] = calendar.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * 获取某月1号是星期几
     *
     * @param year
     * @param month
     * @return
     */
    public static int getFirstWeekdayOfMonth(int year, int month) {
        // Returns 0 for Sunday through 6 for Saturday, because Calendar's SUNDAY is 1 and one is
        // subtracted.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 增加指定天数
     *
     * @param date
     * @param addDay 可以为负
     * @return
     */
    public static Date addDays(Date date, int addDay) {
        // Adding by calendar field keeps the same local clock time across daylight-saving changes,
        // unlike getDateAfterDays, which adds fixed 24-hour blocks.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, addDay);
        return calendar.getTime();
    }

    /**
     * 根据某天 取 星期六
     *
     * @param date
     * @return
     */
    public static Date getWeekSaturday(Date date) {
        // With Sunday as the first weekday, setting DAY_OF_WEEK to 7 (SATURDAY) moves to the
        // Saturday closing the Sunday-to-Saturday week that holds date. The time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, 7);
        return calendar.getTime();
    }

    /**
     * 根据某天 取 星期日
     *
     * @param date
     * @return
     */
    public static Date getWeekSunday(Date date) {
        // DAY_OF_WEEK 1 is SUNDAY, the day that opens the Sunday-first week holding date. A
        // Wednesday therefore moves back three days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        return calendar.getTime();
    }

    /**
     * 获取当前系统时间的指定天数后时间
     *
     * @param days 天数
     * @return
     */
    public static Date getDateAfterDays(int days) {
        Date d = new Date();
        // The L suffix makes the product a long, so large day counts do not overflow int. Each day
        // counts as exactly 86400000 ms, measured from the current instant.
        d.setTime(System.currentTimeMillis() + days * 86400000L);
        return d;
    }

    /**
     * 毫秒转为 分钟（同步数据毫秒单位的时间戳 转为 分钟 int 转为string） long类型时间戳（毫秒单位）
     *
     * @param mms
     * @return
     */
    public static String formatMinutes(long mms) {

        try {
            // Whole minutes, truncated: 119999 ms gives "1".
            int time = (int) (mms / 1000 / 60);
            return time + "";
        } catch (Exception ex) {
            ex.toString();
            return "";
        }

    }

    /**
     * 取得当前时区偏移时间（秒）
     */
    public static int getTimeZoneOffsetSeconds() {
        // getRawOffset leaves out daylight saving, so UTC+8 gives 28800 all year.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    /**
     * 取得今天零点时间（秒）
     *
     * @return
     */
    public static int getTodayMidnightSeconds() {
        // Clearing every field below the day, milliseconds included, gives the exact epoch second
        // of today's local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 取得今日零点 unix时间
     *
     * @return
     */
    public static int getTodayMidnightUnix() {
        // Computes the same value as getTodayMidnightSeconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 取得时区零点 unix时间
     *
     * @return
     */
    public static int getTodayMidnightLocalUnix() {
        // Adding the raw offset to local midnight gives the epoch second of UTC midnight on the
        // same calendar date. In UTC+8, local midnight of 2016-12-15 is 16:00 UTC on the 14th, and
        // adding 28800 s lands on 2016-12-15 00:00 UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return toLocalUnix((int) (calendar.getTimeInMillis() / 1000));
    }

    /**
     * 根据日期获得所在周的数
     *
     * @param date
     * @return
     */
    public static int getWeekOfYear(Date date) {
        int weekOfYear = 0;
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // One is subtracted, so the locale's first week of the year counts as 0.
        weekOfYear = c.get(Calendar.WEEK_OF_YEAR) - 1;

        return weekOfYear;

    }

    /**
     * unix时间戳加上当前时区偏移（秒）
     *
     * @param unix
     * @return
     */
    public static int toLocalUnix(int unix) {
        // Shifts by the raw offset only, so the result ignores daylight saving in the same way
        // getTimeZoneOffsetSeconds does.
        return unix + getTimeZoneOffsetSeconds();
    }

    /**
     * 是否闰年
     *
     * @param year
     * @return
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2016 and 2000 are leap years; 1900 is not, because it divides by 100 but
        // not by 400.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 将unix时间戳转为dateTime
     *
     * @param unix
     * @return
     */
    public static String formatUnixDateTime(int unix) {
        Calendar calendar = Calendar.getInstance();
        // The seconds are scaled by a long literal, so there is no int overflow, then a fixed
        // millisecond constant is added before formatting. Only HH:mm:ss of the result is printed.
        calendar.setTimeInMillis(unix * 1000l + 946656000000l);
        return new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_HOUR_STR.getFormatter())
                .format(calendar.getTime());
    }

    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                EnumDateFormatter.DATE_STR.getFormatter());
        return simpleDateFormat.format(date);
    }

    /**
     * 2012-10-12
     *
     * @param source
     * @return
     */
    public static Date parseDate(String source) {
        // Goes through parseDateWithFormat, so null or unmatched text gives null.
        return parseDateWithFormat(source,
                EnumDateFormatter.DATE_STR.getFormatter());
    }

    /**
     * 解析 yyyy-MM-dd 格式，source 为空时返回 null
     *
     * @param source
     * @return
     */
    public static Date parseDateOnly(String source) {
        Date dt = null;
        // A null source skips parsing and returns null.
        if (source != null && source != "") {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    EnumDateFormatter.DATE_STR.getFormatter());
            try {
                dt = sdf.parse(source);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dt;
    }

    /**
     * 解析成支持yyyy-MM-dd HH:mm:ss格式
     *
     * @param source
     * @return
     */
    public static Date parseDateWithFormat(String source, String format) {
        // A null format falls back to yyyy-MM-dd HH:mm:ss. Because every Exception is caught, a
        // null source also yields null. SimpleDateFormat parses from the start and ignores
        // trailing text, and by default it is lenient, so 2012-13-01 rolls over to 2013-01-01.
        Date dt = null;
        if (format == null) {
            format = EnumDateFormatter.DATE_TIME_STR.getFormatter();

        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            dt = sdf.parse(source);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dt;
    }

    public static Date parseDateWith(String source,
                                     EnumDateFormatter enumDateFormatter) {
        // Only ParseException is caught, so a null source escapes as a NullPointerException
        // instead of returning null.
        Date dt = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                enumDateFormatter.getFormatter());
        try {
            dt = sdf.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    public static String formatDateWith(Date source,
                                        EnumDateFormatter enumDateFormatter) {
        return new SimpleDateFormat(enumDateFormatter.getFormatter())
                .format(source);
    }

    /**
     * 2012-10-12 00:00:00
     *
     * @param source
     * @return
     */
    public static Date parseDateTime(String source) {
        // Unmatched text returns null, but a null source throws. parseDateTimeDefault handles the
        // same pattern without throwing.
        Date dt = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_STR.getFormatter());
        try {
            dt = sdf.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * 格式化为 yyyy-MM-dd-HH
     *
     * @param source
     * @return
     */

    public static String formatDateHour(Date source) {
        // For example, 2012-10-12 at 22:54 gives 2012-10-12-22.
        return new SimpleDateFormat(
                EnumDateFormatter.DATE_HOUR_STR.getFormatter())
                .format(source);
    }

    public static String formatDateTimePattern(Date date, String pattern) {
        // A null pattern means yyyy-MM-dd HH:mm:ss. Any exception, such as an invalid pattern,
        // leaves the result null.
        String fromatdate = null;
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            fromatdate = format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fromatdate;
    }

    public static String getCurrentMonthDayHour() {

        // Month, day and hour with no separators: December 15 at 09:00 gives 121509.
        SimpleDateFormat df = new SimpleDateFormat("MMddHH");
        return df.format(new Date());
    }

    /**
     * 返回一月号
     *
     * @param date
     * @return
     */
    public static short getDayOfMonth(Date date) {
        // The dd text goes through formatAsInt, so 05 becomes 5.
        return Short
                .valueOf((String.valueOf(DateUtils2.formatAsInt(date,
                        EnumDateFormatter.DATE_DAY_NUM))));
    }

    public static int formatAsInt(Date date, EnumDateFormatter fo) {
        // Dashes, colons and spaces are stripped from the pattern, so DATE_STR becomes yyyyMMdd
        // and gives 20121012. The digits must fit in an int. DATE_TIME_STR strips to 14 digits and
        // makes Integer.valueOf throw NumberFormatException. A pattern that still holds other
        // text, such as DATE_MONTH_NUM, cannot parse either.
        String formatter = fo.getFormatter();
        formatter = formatter.replace("-", "").replace(":", "").replace(" ", "");
        return Integer
                .valueOf(new SimpleDateFormat(formatter).format(date));
    }

    public static short getQuarter(Date date) {
        int quarter = 0;
        // Months 1 to 12 map three at a time to quarters 1 to 4, e.g. 8 gives 3.
        switch (DateUtils2.formatAsInt(date, EnumDateFormatter.DATE_MOTH_NUM)) {
            case 1:
            case 2:
            case 3:
                quarter = 1;
                break;
            case 4:
            case 5:
            case 6:
                quarter = 2;
                break;
            case 7:
            case 8:
            case 9:
                quarter = 3;
                break;
            case 10:
            case 11:
            case 12:
                quarter = 4;
                break;

        }
        return (short) quarter;
    }

    /**
     * 2012-2-10 22:54:26
     *
     * @param source
     * @return
     */
    public static Date parseDateTimeDefault(String source) {
        // Unlike parseDateTime, a null source is caught here and gives null.
        return parseDateWithFormat(source,
                EnumDateFormatter.DATE_TIME_STR.getFormatter());
    }

    public static short getWeekdayIso(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1, so subtracting 1 makes Sunday 0. That 0 is then turned
        // into 7, giving Monday 1 through Sunday 7.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return Short.valueOf(String.valueOf(i == 0 ? 7 : i));
    }

    public static String formatDateOnly(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                EnumDateFormatter.DATE_STR.getFormatter());
        return sdf.format(date);
    }

    /**
     * 返回星期
     *
     * @param date
     * @return
     */
    public static short getWeekdayIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sunday gives 0 and Saturday 6, unlike the Monday-first numbering of getWeekdayIso.
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        return Short.valueOf(day);
    }

    public static String formatDateNum(Date date) {

        return new SimpleDateFormat(
                EnumDateFormatter.DATE_NUM.getFormatter()).format(date);
    }

    /**
     * 得到年份 2012
     *
     * @param date
     * @return
     */
    public static int getYearInt(Date date) {
        // Uses formatAsInt with yyyy, so 2012-10-12 gives 2012.
        return DateUtils2.formatAsInt(date, EnumDateFormatter.DATE_YEAR_NUM);
    }

    public static String formatUnixDateTimeAlt(int unix) {
        // Same computation as formatUnixDateTime; only HH:mm:ss is returned.
        long local_unix = unix * 1000l + 946656000000l;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(local_unix);
        return new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_HOUR_STR.getFormatter())
                .format(calendar.getTime());
    }

    public static int parseDateToUnix(String date) {
        Date parsed = DateUtils2.parseDateWith(date, EnumDateFormatter.DATE_TIME_STR);
        // A string that does not match the pattern gives 0, as a null date does in
        // getDayStartSeconds.
        return parsed == null ? 0 : (int) Math.round(parsed.getTime() / 1000D);
    }

    // 时间戳转日期
    public static Date unixSecondsToDate(Integer timeSeconds) {
        // Multiplying by a long avoids int overflow. A null Integer throws on unboxing.
        Long timeMillis = Long.valueOf(timeSeconds.intValue() * 1000L);
        return new Date(timeMillis.longValue());
    }

    /**
     * 日期转为 unix 时间戳
     *
     * @param date
     * @return 秒
     */
    public static int dateToUnix(Date date) {
        // Rounds to the nearest second: 1500 ms gives 2.
        return (int) Math.round(date.getTime() / 1000D);
    }

    public static Date getEpochDate() {
        // The DATE_STR pattern stops after 2001-01-01 and the trailing time is ignored, so the
        // result is local midnight of that day.
        return DateUtils2
                .parseDateOnly("2001-01-01 00:00:01");
    }

    public static String formatDateDefault(Date source) {
        // Uses the yyyy-MM-dd default; returns null when formatting fails.
        return formatDatePattern(source, null);
    }

    public static String formatDatePattern(Date date, String pattern) {
        String fromatdate = null;
        if (pattern == null) {
            pattern = "yyyy-MM-dd";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            fromatdate = format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fromatdate;
    }

    public static Date getNow() {
        return new Date();
    }

    public static int getTodayAsInt() {
        // Today's date as an int, e.g. 20161215.
        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_NUM.getFormatter());

        return Integer.valueOf(df.format(new Date()));
    }

    public static String getTodayNumString() {
        // Same digits as getTodayAsInt, kept as text.
        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_NUM.getFormatter());

        return df.format(new Date());
    }

    public static String getTodayString() {
        // Today as yyyy-MM-dd text, e.g. 2016-12-15.
        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_STR.getFormatter());

        return df.format(new Date());
    }

    /**
     * 074028
     *
     * @return
     */
    public static String getNowCompactTime() {

        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_HOUR_NUM.getFormatter());

        return df.format(new Date());
    }

    public static String getNowLongNumString() {
        // SS prints milliseconds with at least two digits: 5 ms gives 05 but 123 ms gives 123, so
        // the string is 16 or 17 characters long.
        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_LONG_NUM.getFormatter());
        return df.format(new Date());
    }

    public static String getNowLongString() {
        // Same millisecond rule as getNowLongNumString, with separators: 2016-12-15 09:59:00:05.
        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_LONG_STR.getFormatter());
        return df.format(new Date());
    }

    public static String getNowCompactDateTime() {

        // Date and time as 14 digits: yyyyMMddHHmmss.
        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_NUM.getFormatter());

        return df.format(new Date());
    }

    public static String getNowDateTimeString() {

        // Current time as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_TIME_STR.getFormatter());

        return df.format(new Date());
    }

    public static String getMonthString(Date date) {

        // A null date means today, formatted as MM月dd日, e.g. 12月15日.
        date = (date == null) ? new Date() : date;

        SimpleDateFormat df = new SimpleDateFormat(
                EnumDateFormatter.DATE_MONTH_NUM.getFormatter());

        return df.format(date);
    }

}
