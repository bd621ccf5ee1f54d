/*
 * Converts between Date values, formatted text, packed digit numbers and Unix-second counts, and
 * derives calendar facts such as quarter, weekday, week bounds and month bounds. Nearly every
 * method builds a fresh SimpleDateFormat or Calendar per call, so the class holds no state and
 * works in the device's default time zone and locale. Formatting patterns come from
 * EnumDateFormatter or from literal strings, and the parsing methods print a failure and return
 * null instead of throwing. dateToNumYear, dateToNumMonth, dateToNumDay and dateToNumQuarter all
 * go through parseDateNum, and dateToTimeStamp(String) goes through StrToDate.
 */
package com.fenvatia.library.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期帮助
 * 
 */
public final class DateHelper {
    public static Date getCurrentDate() {
        return new Date();
    }
    
    /**
     * 得到默认时间2001年1月1日
     * @return
     */
    public static Date defualtDateTime() {
    	// Parsed through StrToDate with the DATE_STR pattern, so a string that does not fit that
    	// pattern makes this return null.
    	return StrToDate("2001-01-01 00:00:01");
    }

    /**
     * 获取当前日期 2010
     * 
     * @return
     */
    public static int getCurrentYearNum() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_YEAR_NUM.getFormatter());
        // Integer.valueOf needs the formatted text to be digits only, so the DATE_YEAR_NUM pattern
        // must yield no separators or a NumberFormatException is thrown.
        return Integer.valueOf(formatter.format(getCurrentDate()));
    }

    public static boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400: 1900 gives false, while 2000 and
        // 2024 give true.
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }
    
    /**
     * 获取当前日期 2010-06-07
     * 
     * @return
     */
    public static String getCurrentDateTimeString() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_STR.getFormatter());
        return formatter.format(getCurrentDate());
    }

    /**
     * 根据日期，类型 日=01，月=1
     * 
     * @param date
     * @param formatter
     * @return
     */
    public static int parseDateNum(Date date, EnumDateFormatter datepetter) {
        // Dashes, colons and spaces are stripped from the pattern so the output is pure digits for
        // Integer.valueOf; a pattern yyyy-MM would become yyyyMM and give 201006 for a June 2010
        // date. Any other literal characters left in the pattern would still break the number
        // parse.
        String formatter = datepetter.getFormatter().replace("-", "").replace(":", "").replace(" ", "");
        SimpleDateFormat format = new SimpleDateFormat(formatter);
        return Integer.valueOf(format.format(date));
    }

    /**
     * 日期获取年份
     * 
     * @param date
     * @return
     */
    public static int dateToNumYear(Date date) {
        return DateHelper.parseDateNum(date, EnumDateFormatter.DATE_YEAR_NUM);
    }

    /**
     * 日期获取月号
     * 
     * @param date
     * @return
     */
    public static short dateToNumMonth(Date date) {
        // The int from parseDateNum goes to text and back into a short, which is enough for a
        // month value of 1 to 12.
        return Short.valueOf(String.valueOf(DateHelper.parseDateNum(date, EnumDateFormatter.DATE_MOTH_NUM)));
    }

    public static String getCurrentYear() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_NUM_2.getFormatter());
        return formatter.format(getCurrentDate());
    }
    /**
     * 获取当前日期 20100607203522
     * 
     * @return
     */
    public static String getCurrentDateTimeNum() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_NUM.getFormatter());
        return formatter.format(getCurrentDate());
    }

    /**
     * 获取当前日期 2010-06-07 20:35:22
     * 
     * @return
     */
    public static String getCurrentDateTimeLongString() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_LONG_STR.getFormatter());
        return formatter.format(getCurrentDate());
    }

    /**
     * 获取当前日期 20100607203522
     * 
     * @return
     */
    public static String getCurrentDateTimeLongNum() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_LONG_NUM.getFormatter());
        return formatter.format(getCurrentDate());
    }

    /**
     * 获取当前日期 2001-01-01
     * 
     * @return
     */
    public static String getCurrentDateString() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_STR.getFormatter());
        return formatter.format(getCurrentDate());
    }
    
    /**
     * 获取当前日期 20100801
     * 
     * @return
     */
    public static String getCurrentDateNumStr() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter());
        return formatter.format(getCurrentDate());
    }

    /**
     * 获取当前月
     * 
     * @param date
     * @return
     */
    public static String getCurrentMonthDateStr(Date date) {
        // A null date falls back to the current moment instead of failing.
        date = date == null ? new Date() : date;
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_MONTH_NUM.getFormatter());
        return formatter.format(date);
    }
    
    /**
     * 获取当前日期 20101121
     * 
     * @return
     */
    public static int getCurrentDateNum() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter());
        return Integer.valueOf(formatter.format(getCurrentDate()));
    }
    
    /**
     * 获取当前日期 20101121
     * 
     * @return
     */
    public static int getDateNum(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter());
        // A packed year-month-day such as 20101121 fits easily within int range; the pattern must
        // produce digits only.
        return Integer.valueOf(formatter.format(date));
    }


    /**
     * 获取当前日期 2010060720
     * 
     * @return
     */
    public static String getCurrentDateTimeHourString() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_HOUR_STR.getFormatter());
        return formatter.format(getCurrentDate());
    }

    /**
     * 获取当前日期 20100607
     * 
     * @return
     */
    public static String getCurrentDateTimeHourNum() {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_HOUR_NUM.getFormatter());
        return formatter.format(getCurrentDate());
    }

    /**
     * 格式化日期 20100601
     * 
     * @return
     */
    public static String parseDateyymmdd(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter());
        return formatter.format(date);
    }

    /**
     * 格式化日期 20100601
     * 
     * @return
     */
    public static String parseDateToyymmdd(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_STR.getFormatter());
        return formatter.format(date);
    }

    /**
     * 
     * 格式化当前时间 返回月日小时
     * 
     * @return
     */
    public static String parseDateMMddHH() {
        String time = "";
        // Uses a literal pattern of two-digit month, day and 24-hour hour, so 7 June at 20:35
        // gives 060720.
        SimpleDateFormat f = new SimpleDateFormat("MMddHH");
        time = f.format(new Date());
        return time;
    }

    /**
     * 格式化日期 2010-06-14
     * 
     * @param date
     *            :需要转换的时间
     * @return String 转换后的字符串
     */
    public static String parseDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_STR.getFormatter());
        return formatter.format(date);
    }

    /**
     * 格式化日期2010-06-14 16
     * 
     * @param date
     *            :需要转换的时间
     * @return String 转换后的字符串
     */
    public static String parseDateHour(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_HOUR_STR.getFormatter());
        return formatter.format(date);
    }

    /**
     * 日期格式化 2001-01-01 12:12:12
     * 
     * @param date
     * @return
     */
    public static String parseDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_STR.getFormatter());
        return formatter.format(date);
    }

    /**
     * date按formatter格式实例化为日期字符串
     * 
     * @param date
     *            :需要转换的时间
     * @param formatter
     *            :格式化类型
     * @return String 转换后的字符串
     */
    public static String parseDateByFormatter(Date date, EnumDateFormatter formatter) {
        SimpleDateFormat form = new SimpleDateFormat(formatter.getFormatter());
        return form.format(date);
    }

    /**
     * 日期字符串--》java.util.Date
     * 
     * @return
     */
    public static Date StrToDate(String strDate, EnumDateFormatter formatter) {
        SimpleDateFormat format = new SimpleDateFormat(formatter.getFormatter());
        Date date = null;
        try {
            // On a ParseException the trace is printed and null is returned, so callers must check
            // the result.
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    
    /**
     * 日期字符串--》java.util.Date
     * 2010-06-07
     * @return
     */
    public static Date StrToDate(String strDate) {
    	Date date = null;
		// Only non-null input is parsed; in every other case, and on a parse failure, the method
		// returns null.
		if (strDate != null && strDate != "") {
			SimpleDateFormat format = new SimpleDateFormat(EnumDateFormatter.DATE_STR.getFormatter());
			try {
				date = format.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
        return date;
    }

    /**
     * 日期字符串--》java.util.Date
     * 
     * @return
     */
    public static Date StrToDateTime(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_STR.getFormatter());
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获得一个月的首尾称日期
     * 
     * @param iOffset
     *            添加月数
     * @return
     */
    public static Date[] getMonth(int iOffset) {
        Date[] dStartAndEnd = new Date[2];
        try {
            Calendar cResBegin = Calendar.getInstance();
            // Starts from the current moment, moves by iOffset months (negative goes back) and
            // pins the day to 1; the time of day is kept rather than reset to midnight.
            cResBegin.add(Calendar.MONTH, iOffset);
            cResBegin.set(Calendar.DAY_OF_MONTH, 1);
            dStartAndEnd[0] = cResBegin.getTime();
            // Moving one month forward and setting day 0 rolls back to the last day of the target
            // month: for iOffset -1 in March this yields 1 February and 28 or 29 February.
            cResBegin.add(Calendar.MONTH, 1);
            cResBegin.set(Calendar.DAY_OF_MONTH, 0);
            dStartAndEnd[1] = cResBegin.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If anything throws, the array is still returned, with the slots not yet filled left
        // null.
        return dStartAndEnd;
    }

    public static Date parseDate(String date) {
        return parseDate(date, EnumDateFormatter.DATE_STR.getFormatter());
    }

    public static Date parseDateTime(String date) {
        return parseDate(date, EnumDateFormatter.DATE_TIME_STR.getFormatter());
    }

    public static Date parseDate(String date, String pattern) {
        String DEFAULT_DATE_PATTERN = EnumDateFormatter.DATE_TIME_STR.getFormatter();
        // A null pattern falls back to DATE_TIME_STR; any exception, including a parse failure, is
        // printed and null is returned.
        String defaultPattern = pattern == null ? DEFAULT_DATE_PATTERN : pattern;
        Date _date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(defaultPattern);
            _date = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _date;
    }

    public static String formatDate(Date date) {
        // Passing null selects the yyyy-MM-dd default in the two-argument overload.
        return formatDate(date, null);
    }

    public static String formatDate(Date date, String pattern) {
        String formatDate = null;
        try {
            String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
            // A malformed pattern or a failed format is caught and printed, and the method then
            // returns null.
            String defaultPattern = pattern == null ? DEFAULT_DATE_PATTERN : pattern;
            SimpleDateFormat format = new SimpleDateFormat(defaultPattern);
            formatDate = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    public static String dataToString(Date date, String pattern) {
        String formatDate = null;
        try {
            String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
            // Same as formatDate except that the default pattern includes the time of day.
            String defaultPattern = pattern == null ? DEFAULT_DATE_PATTERN : pattern;
            SimpleDateFormat format = new SimpleDateFormat(defaultPattern);
            formatDate = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * 获得指定日期是一年中的第几周
     * 
     * @param date
     * @return 周
     */
    public static int getWeekOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // WEEK_OF_YEAR is 1-based and follows the default locale's week rules; subtracting 1 makes
        // the first week 0.
        return calendar.get(Calendar.WEEK_OF_YEAR) - 1;
    }
    
    /**
     * 获得某天所在周的星期日日期
     * 
     * @param date
     * @return 
     */
    public static Date getSunOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting Sunday as the first weekday before picking the weekday makes the week run Sunday
        // to Saturday, so the result is the Sunday on or before date, with its time of day kept.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        date = calendar.getTime();
        return date;
    }
    
    /**
     * 获得某天所在周的星期六日期
     * 
     * @param date
     * @return 
     */
    public static Date getSaturdayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // With the Sunday-first week this lands on the Saturday on or after date.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        date = calendar.getTime();
        return date;
    }
    
    /**
     * 获取date所在月末日期
     * 
     * @param date
     * @return date 2001-01-30
     */
    public static Date getLastDateOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum gives the length of that date's own month, such as 29 for February of a
        // leap year; the time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        date = calendar.getTime();
        return date;
    }

    /**
     * 日期获取季度
     * 
     * @param date
     * @return
     */
    public static short dateToNumQuarter(Date date) {
        int month = DateHelper.parseDateNum(date, EnumDateFormatter.DATE_MOTH_NUM);
        int quarter = 0;
        // Months 1 to 12 map three at a time to quarters 1 to 4; any other value leaves quarter at
        // 0.
        switch (month) {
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
            default:
                break;
        }
        return (short) quarter;
    }

    /**
     * 日期获取号周 周日为7
     * 
     * @param date
     * @return
     */
    public static short dateToNumWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6, and
        // Sunday's 0 is then remapped to 7.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        week = week == 0 ? 7 : week;
        return Short.valueOf(String.valueOf(week));
    }

    /**
     * 日期获取号周 周日为0
     * 
     * @param date
     * @return
     */
    public static short dateToNumWeekSun(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same shift without the remap: Sunday is 0 and Saturday 6.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return Short.valueOf(String.valueOf(week));
    }

    /**
     * 获取偏移日期
     * 
     * @param date
     * @param offdays
     * @return
     */
    public static Date getOffsetDay(Date date, int offdays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH rolls over month and year ends: 30 January plus 3 gives 2
        // February, and negative offdays go back.
        calendar.add(Calendar.DAY_OF_MONTH, offdays);
        return calendar.getTime();
    }

    // Unix时间戳（秒）转换为日期
    public static Date timeStampToDate(Integer timeStamp) {
        // The long literal forces 64-bit multiplication, so large second counts do not overflow
        // int; a null timeStamp throws on unboxing.
        long tempStamp = timeStamp * 1000L;
        return new Date(tempStamp);
    }
    
    //日期字符串转Unix时间戳
    public static int dateToTimeStamp(String date)
    {
    	// The string must match DATE_TIME_STR, since a failed parse leaves StrToDate returning
    	// null and getTime then throws; integer division drops the milliseconds.
    	return (int) (DateHelper.StrToDate(date,EnumDateFormatter.DATE_TIME_STR).getTime()/1000L);
    }
    
    //获取当前Unix时间戳
    public static int getCurrentUnixTimeStamp()
    {
    	return (int) (getCurrentDate().getTime()/1000L);
    }
    
    //当前时间戳
    public static Long getCurrentTimeStamp()
    {
    	// Unlike the int helpers, this returns epoch milliseconds, boxed as Long.
    	return getCurrentDate().getTime();
    }
    
    //日期时间转换Unix时间戳
    public static int dateToTimeStamp(Date date)
    {
    	return (int) (date.getTime()/1000L);
    }
    
    
	/**
	 * 传入的秒数以2000-01-01 00:00（东八区）为起点
	 * @param second
	 * @return
	 */
    public static String parseBySecond(int second) {
        Calendar calendar = Calendar.getInstance();
        // Seconds are scaled to milliseconds in long arithmetic and shifted by a fixed millisecond
        // base before formatting, so second 3600 is one hour after that base.
        long tempStamp = second * 1000L + 946656000000L;
        calendar.setTimeInMillis(tempStamp);
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_HOUR_STR.getFormatter());
        return formatter.format(calendar.getTime());
    }

    public static String parseHorseByMillSecond(int second) {
        Calendar calendar = Calendar.getInstance();
        // Same computation as parseBySecond: the argument is treated as seconds, not milliseconds.
        long tempStamp = second * 1000L + 946656000000L;

        calendar.setTimeInMillis(tempStamp);

        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_HOUR_STR.getFormatter());
        return formatter.format(calendar.getTime());
    }
    
    public static String getTimeByMillSecond(long millSecond) {
        try {
            // Whole minutes by truncating division: 125000 ms gives "2".
            return "" + (int) ((millSecond / 1000) / 60);
        } catch (Exception e) {
            Log.e("DateHelper", e.toString());
        }
        return "";
    }
    
    
    /**
     * 日期获取号
     * @param date
     * @return
     */
    public static short dateToNumDay(Date date) {
        // Day of month through parseDateNum with DATE_DAY_NUM, then narrowed to a short.
        return Short.valueOf(String.valueOf(DateHelper.parseDateNum(date, EnumDateFormatter.DATE_DAY_NUM)));
    }

    /**
     * 获取指定天数单位的Date数据
     * @param dateFlag 获取几天的Date数据，传0则为当天
     * @return Date
     */
    public static Date getTargetCurrentDate(int dateFlag) {
        Date currentDate = new Date();
        // The day count is multiplied in long milliseconds, so 1 is exactly 24 hours later and -1
        // is 24 hours earlier.
        currentDate.setTime(System.currentTimeMillis() + dateFlag * (24L * 60 * 60 * 1000));
        return currentDate;
    }

    /**
     * 根据时间获取时分
     * 
     * @param date
     *            传null用当前时间方法
     * @return 时：分
     */
    public static String getDateTimeHourMinStr(Date date) {
        // A null date uses the current moment.
        date = date == null ? new Date() : date;
        SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_HOUR_SHORT_STR.getFormatter());
        return formatter.format(date);
    }

    /**
     * 把年月日格式的时间转为unix时间戳，去除了时分秒
     * 
     * @param date
     * @return
     */
    public static int getDataUnix(Date date) {
        // A null date maps to 0 rather than throwing.
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        // 将时分秒置0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // MILLISECOND is not reset, but it is below 1000 and the division truncates it, so the
        // result is local midnight in whole seconds.
        return (int) (calendar.getTime().getTime() / 1000);
    }
    
    /**
     * 获取某月第一天是星期几，周日为0
     * @param year
     * @param month
     * @return
     */
    public static int getMonthStartDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // month is 1-based and is converted to Calendar's 0-based month, so 3 means March.
        calendar.set(year, month - 1, 1);
        // Field 5 is Calendar.DATE, set to its minimum of 1; the result runs from 0 for Sunday to
        // 6 for Saturday.
        calendar.set(5, calendar.getActualMinimum(5));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
    
    public static int getIndexMonthDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // Field 5 is Calendar.DATE, whose actual maximum is the month length, such as 30 for month
        // 4 or 29 for month 2 of a leap year.
        return calendar.getActualMaximum(5);
    }
    
    // 获取手机当前日期的零点时间戳
    public static int getTodayZeroZoneDateNum() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        int date = (int) (todayStart.getTimeInMillis()/1000) ;       
        // Adds the raw zone offset, for example 28800 seconds at UTC+8, so the count reads as
        // 00:00 of today when taken as UTC.
        return getZeroZoneDateNum(date);
    }
    
    // 获取手机当前日期的零点时间戳
    public static int getTodayDateNum() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        int date = (int) (todayStart.getTimeInMillis()/1000 );
        // The same local midnight as getTodayZeroZoneDateNum, without the offset.
        return date;
    }
    
    //传入的时间戳加上时区偏移量
    public static int getZeroZoneDateNum(int date) {        
        return date+ getTimeOffset();
    }
    
    //获取手机设定的时区偏移量
    public static int getTimeOffset() {
        // getRawOffset leaves out daylight saving, so this amount stays the same all year.
        return TimeZone.getDefault().getRawOffset()/1000;
    }
    
    public static int getTimesmorning(){
    	Calendar cal = Calendar.getInstance();  
    	cal.set(Calendar.HOUR_OF_DAY, 0);  
        cal.set(Calendar.SECOND, 0);  
        cal.set(Calendar.MINUTE, 0);  
        cal.set(Calendar.MILLISECOND, 0);  
    	// Returns the same value as getTodayDateNum; setting the fields in a different order does
    	// not matter because Calendar resolves them together.
    	return (int) (cal.getTimeInMillis()/1000) ;
    }
    
    
}
