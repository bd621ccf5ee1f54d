/*
 * Converts between Date, Calendar, epoch millis, unix seconds and yyyyMMdd integer date numbers,
 * and builds display texts from them. Most methods use a default-zone Calendar truncated to local
 * midnight. Date numbers are packed as year*10000+month*100+day and unpacked by integer division.
 * Relative labels (今天/昨天/前天) come from comparing a midnight in unix seconds with today's midnight,
 * or with one or two days of 86400 seconds before it. The later part of the class is mostly
 * aliases that forward to these core methods or to DateUtil, so changing a core method changes
 * every alias that forwards to it.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.EnumDateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /**
   * Milliseconds in one day (86,400,000), which fits in an int.
   */
  public static int ONE_DAY = 24 * 60 * 60 * 1000;
  /**
   * These shared patterns are used by getDanmuTime, formatUpdateTime, formatDateTime and
   * getBodyGirthTitle(long).
   */
  private static final SimpleDateFormat tody_farmat = new SimpleDateFormat("HH:mm");
  private static final SimpleDateFormat other_year_format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  private static final SimpleDateFormat current_year_format = new SimpleDateFormat("MM-dd HH:mm");
  private static final SimpleDateFormat today_format = new SimpleDateFormat("HH:mm:ss");

  public static int getMaxDaysInMonth(int year, int month) {
    Calendar calendar = Calendar.getInstance();
    // month is taken as 1-12. Calendar months are 0-based, so this lands on the 1st of the
    // following month, and stepping back one day gives the last day of the wanted month. For
    // example, (2024, 2) sets 1 March 2024 and steps back to 29 February, giving 29. Month 12
    // rolls over into January of the next year, which gives 31.
    calendar.set(year, month, 1);
    calendar.add(Calendar.DATE, -1);
    return calendar.get(Calendar.DATE);
  }

  public static int getMaxDaysInMonth(){
    Calendar calendar = Calendar.getInstance();
    // The same technique applied to the current month: go to the 1st of next month, then back one
    // day.
    calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,1);
    calendar.add(Calendar.DATE,-1);
    return calendar.get(Calendar.DATE);
  }

  /*获取日期是当月的第几天*/
  public static int getDayOfMonth(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar.get(Calendar.DAY_OF_MONTH);
  }

  // 将日期按照某种特定的格式转化为字符串
  public static String formatDate(Date date, String format) {
    // A new formatter is built on every call, in the default locale.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
    return simpleDateFormat.format(date);
  }

  public static Date parseDateWithFormat(String dateString, String format) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
    try {
      // On a ParseException the stack trace is printed and null is returned, so callers must
      // handle null.
      return simpleDateFormat.parse(dateString);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /*获取年*/
  public static int getYear(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar.get(Calendar.YEAR);
  }

  /*获取月*/
  public static int getMonth(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Calendar.MONTH is 0-based, so the +1 gives 1-12.
    return calendar.get(Calendar.MONTH) + 1;
  }

  /*获取日*/
  public static int getDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar.get(Calendar.DAY_OF_MONTH);
  }

  public static long getZeroDateNum(long date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(date));
    // This zeroes the time fields in the default time zone, giving that day's local midnight in
    // millis.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }



  public static int getZeroDateNumUnix(long date) {
    // The same midnight in whole unix seconds.
    return (int) (getZeroDateNum(date) / 1000);
  }


  public static int daysOfTwoDay(Date date, Date otherDate) {
    // This is the gap between the two local midnights in seconds. The absolute value makes the
    // order of the arguments irrelevant. For example, midnights 3 days apart give 259200 / 86400 =
    // 3.
    int day = getZeroDateNumUnix(date.getTime()) - getZeroDateNumUnix(otherDate.getTime());

    return Math.abs(day / (3600 * 24));
  }


  public static boolean isSameDay(Date date, Date otherDate) {
    Calendar calendar = Calendar.getInstance();
    Calendar otherCalendar = Calendar.getInstance();
    // A null argument leaves its calendar at the current time, so null is treated as today. For
    // example, isSameDay(null, new Date()) is true.
    if (date != null) {
      calendar.setTime(date);
    }
    if (otherDate != null) {
      otherCalendar.setTime(otherDate);
    }
    int gapYear = calendar.get(Calendar.YEAR) - otherCalendar.get(Calendar.YEAR);
    int gapMonth = (calendar.get(Calendar.MONTH) + 1) - (otherCalendar.get(Calendar.MONTH) + 1);
    int gapDay = calendar.get(Calendar.DAY_OF_MONTH) - otherCalendar.get(Calendar.DAY_OF_MONTH);
    return gapYear == 0 && gapMonth == 0 && gapDay == 0;
  }


  /*根据季度判断，是否是同一季度*/
  public static boolean isSameQuarter(Date date, Date otherDate) {
    Calendar calendar = Calendar.getInstance();
    Calendar otherCalendar = Calendar.getInstance();
    calendar.setTime(date);
    otherCalendar.setTime(otherDate);

    int gapYear = calendar.get(Calendar.YEAR) - otherCalendar.get(Calendar.YEAR);
    // Different years are never the same quarter. Within one year both months must fall in the
    // same block of three. February and March give true, and March and April give false.
    if (gapYear == 0) {
      int month = calendar.get(Calendar.MONTH) + 1;
      int otherMonth = otherCalendar.get(Calendar.MONTH) + 1;
      if (month >= 1 && month <= 3 && otherMonth >= 1 && otherMonth <= 3) {
        return true;
      }
      if (month >= 4 && month <= 6 && otherMonth >= 4 && otherMonth <= 6) {
        return true;
      }
      if (month >= 7 && month <= 9 && otherMonth >= 7 && otherMonth <= 9) {
        return true;
      }
      if (month >= 10 && month <= 12 && otherMonth >= 10 && otherMonth <= 12) {
        return true;
      }
    }
    return false;
  }



  /**
   * 获取与指定日期相差若干天的日期数
   * @param date 日期数
   * @param dateDiff 相差的天数
   * @return 相差后的日期数
   */
  public static int getDateNumByDiff(int date,int dateDiff){
    // date is a yyyyMMdd number. It is turned into local midnight, shifted by dateDiff whole
    // 24-hour days in millis, and packed again. For example, (20240228, 2) gives 20240301.
    Date date1 = getDateByDateNum(date);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // The cast to long comes before multiplying, so large dateDiff values do not overflow int.
    long time = (long) dateDiff * 24 * 60 * 60 * 1000;
    long timeMillis = calendar.getTimeInMillis() + time;
    return getDateNum(new Date(timeMillis));
  }


  /*根据星期一进行比较*/
  public static boolean isSameWeek(Date date, Date otherDate) {
    Calendar calendar = Calendar.getInstance();
    Calendar otherCalendar = Calendar.getInstance();
    calendar.setTime(date);
    otherCalendar.setTime(otherDate);

    // Each calendar is moved to the Monday of its own Monday-first week. Two dates are in the same
    // week when those Mondays match on day, month and year.
    calendar.setFirstDayOfWeek(Calendar.MONDAY);
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

    otherCalendar.setFirstDayOfWeek(Calendar.MONDAY);
    otherCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    return calendar.get(Calendar.DAY_OF_MONTH) == otherCalendar.get(Calendar.DAY_OF_MONTH)
        && calendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH)
        && calendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)
        ;
  }

  public static boolean isSameMonth(Date date, Date otherDate) {
    Calendar calendar = Calendar.getInstance();
    Calendar otherCalendar = Calendar.getInstance();
    calendar.setTime(date);
    otherCalendar.setTime(otherDate);
    int gapYear = calendar.get(Calendar.YEAR) - otherCalendar.get(Calendar.YEAR);
    int gapMonth = (calendar.get(Calendar.MONTH) + 1) - (otherCalendar.get(Calendar.MONTH) + 1);
    // Only year and month are compared; the day is ignored.
    return gapYear == 0 && gapMonth == 0;
  }


  public static int betweenDay(Date date, Date otherDate){
    Calendar calendar = Calendar.getInstance();
    Calendar otherCalendar = Calendar.getInstance();
    calendar.setTime(date);
    otherCalendar.setTime(otherDate);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    otherCalendar.set(Calendar.HOUR_OF_DAY, 0);
    otherCalendar.set(Calendar.MINUTE, 0);
    otherCalendar.set(Calendar.SECOND, 0);
    otherCalendar.set(Calendar.MILLISECOND, 0);
    // Both dates are truncated to local midnight and the result is signed: otherDate minus date.
    // The 1st and the 4th give 3, and the reverse order gives -3.
    return (int)((otherCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / 1000 / (24*3600));
  }

  public static int betweenMonth(Date date, Date otherDate){
    Calendar calendar = Calendar.getInstance();
    Calendar otherCalendar = Calendar.getInstance();
    calendar.setTime(date);
    otherCalendar.setTime(otherDate);

    // Days are ignored and only month indexes count. For example, 31 January to 1 February gives
    // 1. November to the following February gives (1 - 10) + 12 = 3.
    int gapMonth = otherCalendar.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
    int gapYear = (otherCalendar.get(Calendar.YEAR)-calendar.get(Calendar.YEAR))*12;

    return Math.abs(gapMonth+gapYear);
  }


  public static int betweenYear(Date date, Date otherDate){
    Calendar calendar = Calendar.getInstance();
    Calendar otherCalendar = Calendar.getInstance();
    calendar.setTime(date);
    otherCalendar.setTime(otherDate);
    // This counts calendar years inclusively: the same year gives 1, and years two apart give 3.
    return Math.abs(otherCalendar.get(Calendar.YEAR)-calendar.get(Calendar.YEAR))+1;
  }

  /**
   * 按指定格式格式化日期
   *
   * @param date 日期
   * @param enumDateFormatter 日期格式
   * @return 格式化后的字符串
   */
  public static String parseDateByFormatter(Date date, EnumDateFormatter enumDateFormatter) {
    // The pattern comes from the enum, and a new formatter is built on each call.
    return new SimpleDateFormat(enumDateFormatter.getFormatter()).format(date);
  }



  public static int getTodayDateNum() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // The result is today's local midnight in unix seconds, not a yyyyMMdd number.
    return (int) (calendar.getTimeInMillis() / 1000);
  }

  public static String hoursToString(int hour, int minuter) {
    StringBuilder buffer = new StringBuilder();
    // Values below 10 get a leading zero, so (7, 5) gives "07:05". Larger values are appended as
    // they are.
    if (hour < 10) {
      buffer.append("0");
    }
    buffer.append(hour);
    buffer.append(":");
    if (minuter < 10) {
      buffer.append("0");
    }
    buffer.append(minuter);
    return buffer.toString();
  }

  public static String hourAndMinToString(int hour, int minter) {
    StringBuilder buffer = new StringBuilder();
    if (hour < 10) {
      buffer.append("0");
    }
    buffer.append(hour);
    if (minter < 10) {
      buffer.append("0");
    }
    // The result has the form HHmm00, so (9, 30) gives "093000".
    buffer.append(minter).append("00");
    return buffer.toString();
  }

  /**
 * 获取年月日
   * @param date
 * @return
   */
  public static int getDateNum(Date date){
    // The DATE_NUM formatter's text is read as an int. Integer.valueOf throws
    // NumberFormatException if that text is not all digits.
    return Integer.valueOf(new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter()).format(date));
  }

  /**
   * 获取从周一到周日的日期
   * @param preDate 传入日期
   * @return "13-28"周一-周日
   */
  public static String getWeekRangeOfMonday(int preDate){
    // preDate is in unix seconds. The end label is for the day six days of 86400 seconds later,
    // and both labels use DATE_MONTH_NUM.
    Date date = new Date((long)preDate*1000);
    String mon = parseDateByFormatter(date, EnumDateFormatter.DATE_MONTH_NUM);
    String sun = parseDateByFormatter(new Date((long) getZeroDateNumOfDaysAfter(6,preDate)*1000), EnumDateFormatter.DATE_MONTH_NUM);
    return mon + "-" + sun;
  }


  public static int getZeroDateNumOfDaysAfter(int days,int startDate){
    // Adds whole days of 86400 seconds to a unix-second value, using int arithmetic.
    return startDate + days * 24* 60* 60;
  }

  public static int getZeroDateNumOfDaysBefore(int days,int startDate){
    // The mirror of getZeroDateNumOfDaysAfter: it subtracts whole days of 86400 seconds.
    return startDate - days * 24* 60* 60;
  }


  public static String getDateShowByToday(Context context,int fixDate){
    String mainDesc = parseDateByFormatter(new Date((long) fixDate*1000),EnumDateFormatter.DATE_MONTH_NUM);
    // fixDate matches only if it is exactly a local midnight in seconds. The three midnights are
    // distinct, so at most one suffix is appended.
    int earlyMorning = getZeroDateNumUnix(System.currentTimeMillis());
    if(fixDate == earlyMorning){
      mainDesc += context.getResources().getString(R.string.select_date_dialog_today);
    }
    int yestertoday = getZeroDateNumOfDaysBefore(1, earlyMorning);
    if(fixDate == yestertoday){
      mainDesc += context.getResources().getString(R.string.select_date_dialog_yestertoday);
    }
    int beforeYestertoday = getZeroDateNumOfDaysBefore(2, earlyMorning);
    if(fixDate == beforeYestertoday){
      mainDesc += context.getResources().getString(R.string.select_date_dialog_before_yestertoday);
    }
    return mainDesc;
  }

  public static String getHoursText(Calendar c) {
    int hour = c.get(Calendar.HOUR_OF_DAY);
    String timeStr = ViewUtils.get2DigitNumber(hour) + ":" + ViewUtils.get2DigitNumber(c.get(Calendar.MINUTE));
    String getHours = "";
    // The bands are: below 6 is 凌晨, below 12 上午, below 14 中午, below 20 下午, otherwise 晚上. For
    // example, 13:05 gives "中午 13:05".
    if (hour < 6) {
      getHours = "凌晨 " + timeStr;
    } else if (hour < 12) {
      getHours = "上午 " + timeStr;
    } else if (hour < 14) {
      getHours = "中午 " + timeStr;
    } else if (hour < 20) {
      getHours = "下午 " + timeStr;
    } else {
      getHours = "晚上 " + timeStr;
    }
    return getHours;
  }

  public static  String getHoursUnitText(int date){
    Calendar c = Calendar.getInstance();
    // The input is unix seconds. The 1000L multiplies in long, because int seconds times 1000
    // would overflow.
    c.setTimeInMillis(date*1000L);
    int hour = c.get(Calendar.HOUR_OF_DAY);
    if (hour < 12) {
      return "AM";
    } else {
      return "PM";
    }
  }

  public static  String getHoursText(int date){
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(date*1000L);
    int hour = c.get(Calendar.HOUR_OF_DAY);
    String timeStr = ViewUtils.get2DigitNumber(hour) + ":"
        + ViewUtils.get2DigitNumber(c.get(Calendar.MINUTE));
    return timeStr;
  }


  public static String getSignListDateText(Context c, int curDate) {
    Calendar today = Calendar.getInstance();
    today.setTimeInMillis(curDate * 1000L);
    // HH:mm is captured before the calendar is truncated, so the truncation below does not affect
    // the returned text.
    String text_hours_minutes =
        ViewUtils.get2DigitNumber(today.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils
            .get2DigitNumber(today.get(Calendar.MINUTE));

    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);

    return text_hours_minutes;
  }

  public static String getSignListDateTextNotTime(Context c, int curDate) {
    Calendar zero = Calendar.getInstance();
    // Today's local midnight in unix seconds, used as the reference for the relative labels.
    int difTime = DateUtils.getZeroDateNumUnix(System.currentTimeMillis());

    zero.setTimeInMillis(curDate * 1000L);
    zero.set(Calendar.HOUR_OF_DAY, 0);
    zero.set(Calendar.MINUTE, 0);
    zero.set(Calendar.SECOND, 0);
    zero.set(Calendar.MILLISECOND, 0);

    String other = "";
    int zeroCurDate = (int) (zero.getTimeInMillis()/1000);

    if ((difTime == zeroCurDate)){
      return "今天";
    }
    else if(zeroCurDate == getZeroDateNumOfDaysBefore(1,difTime))
      return "昨天" + other;
    else if ((zeroCurDate == getZeroDateNumOfDaysBefore(2,difTime))){
      return "前天" + other;
    }
    else{
      // Older days fall back to MM月dd日 followed by a trailing space.
      return ViewUtils.get2DigitNumber(zero.get(Calendar.MONTH) + 1)
          + "月" + ViewUtils.get2DigitNumber(zero.get(Calendar.DAY_OF_MONTH)) + "日 ";
    }
  }


  public static String getSignDateText(int date) {
    Calendar zero = Calendar.getInstance();
    int difTime = DateUtils.getZeroDateNumUnix(System.currentTimeMillis());

    zero.setTimeInMillis(date * 1000L);
    zero.set(Calendar.HOUR_OF_DAY, 0);
    zero.set(Calendar.MINUTE, 0);
    zero.set(Calendar.SECOND, 0);
    zero.set(Calendar.MILLISECOND, 0);

    String other = "";
    int zeroCurDate = (int) (zero.getTimeInMillis()/1000);

    if ((difTime == zeroCurDate)){
      return "今天";
    }
    else if(zeroCurDate == getZeroDateNumOfDaysBefore(1,difTime))
      return "昨天" + other;
    else if ((zeroCurDate == getZeroDateNumOfDaysBefore(2,difTime))){
      return "前天" + other;
    }
    else{
      // Unlike getSignListDateTextNotTime, the fallback here is the padded day, a space, then the
      // unpadded month and 月, for example "05 3月".
      return ViewUtils.get2DigitNumber(zero.get(Calendar.DAY_OF_MONTH)) + " "
          + (zero.get(Calendar.MONTH) + 1) + "月";
    }

  }

  public static String getMainTitle(Date date,int zeroDateNum){
      Calendar today = Calendar.getInstance();
      today.setTime(date);
      today.set(Calendar.HOUR_OF_DAY, 0);
      today.set(Calendar.MINUTE, 0);
      today.set(Calendar.SECOND, 0);
      today.set(Calendar.MILLISECOND, 0);
      int time = (int) (today.getTimeInMillis()/1000);
      // zeroDateNum is the reference midnight in seconds, not necessarily today.
      if(zeroDateNum == time){
        return "今天" + "";
      }
      if(time == getZeroDateNumOfDaysBefore(1,zeroDateNum)){
        return "昨天" + "";
      }
      if(time == getZeroDateNumOfDaysBefore(2,zeroDateNum)){
        return "前天" + "";
      }
      // daysOfTwoDay is absolute, so a date five days either side of the reference gives "5天前".
      return  daysOfTwoDay(date,new Date((long)zeroDateNum*1000)) + "天" + "前";
  }



  public static String getDanmuTitle(int date){
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis((long)date*1000);
    Calendar today = Calendar.getInstance();
    today.setTimeInMillis((long)date*1000);
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);
    int time = (int) (today.getTimeInMillis()/1000);
    String title = "";
    int nowDate = DateUtils.getZeroDateNumUnix(System.currentTimeMillis());
    if(nowDate == time){
      title = "今天";
    }
    else if(time == getZeroDateNumOfDaysBefore(1,nowDate)){
      title = "昨天";
    }
    else if(time == getZeroDateNumOfDaysBefore(2,nowDate)){
      title = "前天";
    }
    else{
      // Older dates show MM-d with the day unpadded, for example "03-3". Every branch then appends
      // " HH:mm" of the original time.
      title = ViewUtils.get2DigitNumber(c.get(Calendar.MONTH) + 1) + "-"
          + c.get(Calendar.DAY_OF_MONTH);
    }
    return  title
        + " "
        + ViewUtils.get2DigitNumber(c.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils
        .get2DigitNumber(c.get(Calendar.MINUTE));
  }

  public static int getDateNumByCalendar(Calendar date){
    int year= date.get(Calendar.YEAR);
    int month=date.get(Calendar.MONTH)+1;
    int day=date.get(Calendar.DAY_OF_MONTH);
    // For example, 5 March 2024 gives 2024*10000 + 3*100 + 5 = 20240305.
    return year*10000+month*100+day;
  }

  public static Date getDateByDateNum(int dateNum){
    // Unpacking 20240305 gives year 2024, then 305 / 100 = 3 for the month, then 305 - 300 = 5 for
    // the day.
    int year = dateNum/10000;
    int month = (dateNum - year*10000)/100;
    int day = (dateNum - year*10000) - month*100;
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR,year);
    calendar.set(Calendar.MONTH,month-1);
    // The default Calendar is lenient, so an out-of-range day rolls over. For example, 20240230
    // becomes 1 March 2024.
    calendar.set(Calendar.DAY_OF_MONTH,day);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  public static Calendar dateNumToCalendar(int dateNum) {
    return getCalendarByDateNum(dateNum);
  }

  public static int calendarToDateNum(Calendar calendar) {
    // Delegates to DateUtil rather than getDateNumByCalendar.
    return DateUtil.calendarToDateNum(calendar);
  }

  public static Calendar getCalendarByDateNum(int dateNum){
    // Same unpacking as getDateByDateNum, but the Calendar itself is returned at local midnight.
    int year = dateNum/10000;
    int month = (dateNum - year*10000)/100;
    int day = (dateNum - year*10000) - month*100;
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR,year);
    calendar.set(Calendar.MONTH,month-1);
    calendar.set(Calendar.DAY_OF_MONTH,day);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }

  public static String getDateStringByDateNum(int dateNum){
    return String.valueOf(new SimpleDateFormat(EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter()).format(DateUtils.getDateByDateNum(dateNum)));
  }

  public static String getBodyGirthTitle(Date date){
    Calendar today = Calendar.getInstance();
    today.setTime(date);
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);
    int time = (int) (today.getTimeInMillis()/1000);
    String title = "";
    int nowDate = DateUtils.getZeroDateNumUnix(System.currentTimeMillis());
    if(nowDate == time){
      title = "今天";
    }
    else if(time == getZeroDateNumOfDaysBefore(1,nowDate)){
      title = "昨天";
    }
    else if(time == getZeroDateNumOfDaysBefore(2,nowDate)){
      title = "前天";
    }
    else{
      // Days before 前天 get the full yyyy年MM月dd日 with padded month and day.
      title = today.get(Calendar.YEAR)+ "年" + ViewUtils.get2DigitNumber(today.get(Calendar.MONTH) + 1) + "月"
          + ViewUtils.get2DigitNumber(today.get(Calendar.DAY_OF_MONTH))+"日";
    }

    return title;
  }

    public static String getContrastTitle(Date date){
        Calendar today = Calendar.getInstance();
        today.setTime(date);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Only month and day are shown, so zeroing the time above does not change the text.
        String title = ViewUtils.get2DigitNumber(today.get(Calendar.MONTH) + 1) + "月"
                + ViewUtils.get2DigitNumber(today.get(Calendar.DAY_OF_MONTH))+"日";
        return title;
    }

    /**
     * 时间表示方法：
     * 示例1 ：2小时23分钟
     * 示例2 ：2小时
     * 示例3 ：23分钟
     * 存在单位值为0时，不进行显示
     * @param seconds 秒数
     * @return
     */
    public static String hourAndMinToString(int seconds) {

        // For example, 8580 seconds gives 2 hours and 23 minutes ("2小时23分钟"), 7200 gives "2小时",
        // and anything under 60 gives an empty string.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        StringBuilder buffer = new StringBuilder();
        if (hour > 0) {

            buffer.append(hour);
            buffer.append("小时");
        }


        if (minute > 0) {

            buffer.append(minute);
            buffer.append("分钟");
        }

        return buffer.toString();

    }

  public static void main(String[] args){
    Date date = new Date(1546307063000L);
    Date date1 = new Date(1546134263000L);

      // Prints the isSameWeek result for two fixed instants to standard output.
      System.out.println("ViewUtil.hourAndMinToString():"+ DateUtils.isSameWeek(date,date1));
  }

    public static String getDanmuTime(Long time){
        // The checks run in order and the first match wins. The three nearest days get HH:mm, the
        // rest of this year gets MM-dd HH:mm, and anything else gets the full date. The Long is
        // unboxed, so callers must not pass null; formatTime(Long) checks for null first.
        if (TimeUtils.isToday(time)) {
            return "今天 " + millis2String(time, tody_farmat);
        }else if (TimeUtils.isYesToday(time)){
            return "昨天 " + millis2String(time, tody_farmat);
        }else if (TimeUtils.isbeforeYesToday(time)){
            return "前天 " + millis2String(time, tody_farmat);
        }else if (TimeUtils.isThisYear(time)){
            return millis2String(time, current_year_format);
        }else {
            return millis2String(time, other_year_format);
        }
    }

    private static String getTime(Date date) {
        Date now;
        SimpleDateFormat format;

        Calendar param = Calendar.getInstance();
        param.setTime(date);
        now = new Date();
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        // Only hour and minute are zeroed here, so the boundary keeps the current seconds and
        // millis.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        boolean IsSameYear = param.get(Calendar.YEAR) == today.get(Calendar.YEAR);

        if (param.after(today)) {
            format = new SimpleDateFormat("HH:mm");
        } else {
            today.add(Calendar.DAY_OF_MONTH, -1);
            if (param.after(today)) {
                return "昨天";
            }
            // The shifts accumulate, so this boundary ends up three days before today's boundary.
            today.add(Calendar.DAY_OF_MONTH, -2);
            if (param.after(today)) {
                return "前天";
            }
            if (IsSameYear) {
                format = new SimpleDateFormat("MM-dd");
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd");
            }
        }
        return format.format(date);
    }

    public static String millis2String(final long millis, final SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

  public static String getBodyGirthTitle(long date){
    Calendar today = Calendar.getInstance();
    // date is in unix seconds. Because it is a long, date*1000 multiplies without int overflow.
    today.setTimeInMillis(date*1000);

    String title = today.get(Calendar.YEAR)+ "年" + ViewUtils.get2DigitNumber(today.get(Calendar.MONTH) + 1) + "月"
        + ViewUtils.get2DigitNumber(today.get(Calendar.DAY_OF_MONTH))
        + "日 "
        + millis2String(date * 1000, today_format);

    return title;
  }

  // ---- Date numbers (yyyyMMdd ints, as getDateNumByCalendar packs them) under the names the
  // screens call them by. Dates come back at local midnight.

  public static int toDateNum(Date date) { return getDateNum(date); }
  public static int toDateNum(Calendar calendar) { return getDateNumByCalendar(calendar); }
  public static int dateToDateNum(Date date) { return getDateNum(date); }
  public static int dateToNum(Date date) { return getDateNum(date); }
  public static int dateToInt(Date date) { return getDateNum(date); }
  public static int toDateInt(Date date) { return getDateNum(date); }
  public static int dayNumber(Date date) { return getDateNum(date); }
  public static int dayNumber(Calendar calendar) { return getDateNumByCalendar(calendar); }
  public static int dayNumberOf(Date date) { return getDateNum(date); }
  public static int getDayNum(Date date) { return getDateNum(date); }
  public static int getDayNum(Calendar calendar) { return getDateNumByCalendar(calendar); }
  public static int getDateNumOfDate(Date date) { return getDateNum(date); }
  public static int getDayNumber(Date date) { return getDateNum(date); }
  public static int toDayCode(Date date) { return getDateNum(date); }
  public static int toDateKey(Date date) { return getDateNum(date); }
  public static int getDateKey(Date date) { return getDateNum(date); }
  public static int getDayKey(Date date) { return getDateNum(date); }
  public static int toDayNum(Date date) { return getDateNum(date); }
  public static int toDayInt(Date date) { return getDateNum(date); }
  public static int toDayIndex(Date date) { return getDateNum(date); }
  public static int toDayValue(Date date) { return getDateNum(date); }
  public static int getDateIndex(Date date) { return getDateNum(date); }
  public static int getDateInt(Date date) { return getDateNum(date); }
  public static int dateToDatenum(Date date) { return getDateNum(date); }
  public static int calendarToDatenum(Calendar calendar) { return getDateNumByCalendar(calendar); }
  /**
   * Input is epoch millis, not seconds.
   */
  public static int millisToDateNum(long millis) { return getDateNum(new Date(millis)); }
  public static int getDateNumByMillis(long millis) { return getDateNum(new Date(millis)); }
  /**
   * Yesterday as a yyyyMMdd number, computed by DateUtil's day arithmetic.
   */
  public static int getYesterdayDateNum() { return offsetDateNum(getDateNum(new Date()), -1); }

  /** The Monday of this week, as the week ranking's time key. */
  public static int getWeekKey() {
    Calendar calendar = Calendar.getInstance();
    // Calendar numbers the days Sunday=1 to Saturday=7, so this gives the days back to Monday.
    // Monday (2) gives 0, Sunday (1) gives 6, and Saturday (7) gives 12 % 7 = 5.
    int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    calendar.add(Calendar.DATE, -offset);
    return getDateNumByCalendar(calendar);
  }

  /** The first day of this month, as the month ranking's time key. */
  public static int getMonthKey() {
    Calendar calendar = Calendar.getInstance();
    // Only the day is set; the result is repacked as a yyyyMMdd number.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    return getDateNumByCalendar(calendar);
  }

  public static Date toDate(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date dateNumToDate(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date dateFromNum(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date parseDateNum(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date numToDate(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date fromDateNum(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date dateOf(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date getDateByNum(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date fromDateInt(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date intToDate(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date fromDayValue(int dateNum) { return getDateByDateNum(dateNum); }
  public static Date getDate(int dateNum) { return getDateByDateNum(dateNum); }

  public static Calendar toCalendar(int dateNum) { return getCalendarByDateNum(dateNum); }
  public static Calendar calendarOf(int dateNum) { return getCalendarByDateNum(dateNum); }
  public static Calendar getCalendarOfDateNum(int dateNum) { return getCalendarByDateNum(dateNum); }

  /**
   * A fresh default-zone Calendar that keeps the date's time of day.
   */
  public static Calendar toCalendar(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar;
  }

  /** dateNum moved by days (negative: back), across months and years. */
  public static int offsetDateNum(int dateNum, int days) { return DateUtil.addDaysToDateNum(dateNum, days); }
  public static int addDays(int dateNum, int days) { return DateUtil.addDaysToDateNum(dateNum, days); }

  // ---- Day spans

  /** Midnights passed from start to end (negative when end is earlier). */
  public static int daysBetween(Date start, Date end) { return DateUtil.daysBetween(start, end); }
  public static int getDaysBetween(Date start, Date end) { return DateUtil.daysBetween(start, end); }
  public static int daysDiff(Date start, Date end) { return DateUtil.daysBetween(start, end); }
  public static int monthsBetween(Date start, Date end) { return DateUtil.monthsBetween(start, end); }
  public static int weeksBetween(Date start, Date end) { return DateUtil.weeksBetween(start, end); }

  /** True when a's day lies before b's day. */
  public static boolean isBeforeDay(Date a, Date b) { return getDateNum(a) < getDateNum(b); }

  /**
   * Compares calendar years only.
   */
  public static boolean isSameYear(Date date, Date otherDate) { return getYear(date) == getYear(otherDate); }
  public static int yearOf(Date date) { return getYear(date); }
  /** 1-12. */
  public static int monthOf(Date date) { return getMonth(date); }

  // ---- Day starts (millis, or unix seconds where the name says unix/seconds)

  public static long getDayStartMillis(long millis) { return getZeroDateNum(millis); }
  public static long startOfDay(long millis) { return getZeroDateNum(millis); }
  /**
   * Returns a new Date at local midnight of the given date.
   */
  public static Date startOfDay(Date date) { return new Date(getZeroDateNum(date.getTime())); }
  public static long getStartOfDay(long millis) { return getZeroDateNum(millis); }
  public static long getDayStart(long millis) { return getZeroDateNum(millis); }
  public static int getDayZeroUnix(long millis) { return getZeroDateNumUnix(millis); }
  public static int getZeroUnix(long millis) { return getZeroDateNumUnix(millis); }
  /** Today's local midnight in unix seconds. */
  public static long getTodayStartTime() { return getTodayDateNum(); }
  /** Today's local midnight in unix seconds (the calendar pages' selected time). */
  public static int getTodayNum() { return getTodayDateNum(); }
  /**
   * Current time in whole unix seconds.
   */
  public static int nowSeconds() { return (int) (System.currentTimeMillis() / 1000); }
  public static int millisToUnix(long millis) { return (int) (millis / 1000); }
  public static int plusDays(int days, int unix) { return DateUtil.plusDaysUnix(days, unix); }
  public static int minusDays(int days, int unix) { return DateUtil.minusDaysUnix(days, unix); }
  public static long addDaysToUnix(long unix, int days) { return DateUtil.addDaysToUnix(unix, days); }

  /** hour * 100 + minute of the date, e.g. 11:30 gives 1130. */
  public static int getHourMinute(Date date) {
    // For example, 09:05 gives 9*100 + 5 = 905.
    Calendar calendar = toCalendar(date);
    return calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
  }

  /** Years since the birth year (0 for year 0). */
  public static int getAge(int birthYear) { return CalorieCalculator.getAgeByBirthYear(birthYear); }

  // ---- Texts

  /** yyyy/MM/dd of a date number (the trend chart's range label, which CalendarRangeActivity parses). */
  public static String formatDateNum(int dateNum) {
    // Uses the DATE_YEAR_MONTH_DAY_NUM pattern on the date number's local midnight.
    return parseDateByFormatter(getDateByDateNum(dateNum), EnumDateFormatter.DATE_YEAR_MONTH_DAY_NUM);
  }

  /**
   * MM月dd日 within this year, else yyyy年MM月dd日. The int is a date number (yyyyMMdd) or, when it
   * has more than eight digits, a unix time in seconds: the screens pass both.
   */
  public static String formatDate(int dateNumOrUnix) {
    // The split is at 100000000. yyyyMMdd values such as 20240305 are below it and are read as
    // date numbers; ten-digit unix seconds are above it. A unix time below that threshold would be
    // read as a date number.
    return formatDate(dateNumOrUnix < 100000000 ? getDateByDateNum(dateNumOrUnix) : new Date(dateNumOrUnix * 1000L));
  }
  public static String formatDate(Date date) {
    // The year is compared with the current year, which picks the short or long pattern.
    return isSameYear(date, new Date()) ? parseDateByFormatter(date, EnumDateFormatter.DATE_MONTH_NUM)
        : parseDateByFormatter(date, EnumDateFormatter.DATE_YEAR_MONTH_DAY);
  }
  /** yyyy年MM月dd日 of a date number. */
  public static String formatDateWithYear(int dateNum) { return parseDateByFormatter(getDateByDateNum(dateNum), EnumDateFormatter.DATE_YEAR_MONTH_DAY); }
  public static String getSlimDateDesc(Date date) { return parseDateByFormatter(date, EnumDateFormatter.DATE_YEAR_MONTH_DAY_DOT); }
  public static String getDateString(Date date) { return parseDateByFormatter(date, EnumDateFormatter.DATE_YEAR_MONTH_DAY_DOT); }
  /** yyyy年MM月dd日. */
  public static String formatDateText(Date date) { return parseDateByFormatter(date, EnumDateFormatter.DATE_YEAR_MONTH_DAY); }
  /** yyyy-MM-dd of a date number (the Excel export's date column). */
  public static String getDateFromInt(int dateNum) { return parseDateByFormatter(getDateByDateNum(dateNum), EnumDateFormatter.DATE_STR); }
  /** yyyy-MM-dd (a day's key in sets of days). */
  public static String formatDay(Date date) { return parseDateByFormatter(date, EnumDateFormatter.DATE_STR); }
  /** MM月dd日. */
  public static String formatMonthDay(Date date) { return DateUtil.formatMonthDay(date); }
  public static String getDateText(Date date) { return parseDateByFormatter(date, EnumDateFormatter.DATE_MONTH_NUM); }
  public static String formatTipsDate(Date date) { return parseDateByFormatter(date, EnumDateFormatter.DATE_MONTH_NUM); }
  /** MM/dd (chart axis labels). */
  public static String formatAxisDate(Date date) { return formatDate(date, "MM/dd"); }
  public static String formatDayLabel(Date date) { return formatDate(date, "MM/dd"); }
  /** MM月dd日 with 今天/昨天/前天 for the nearest days (a page title). */
  public static String getDateTitle(Date date) {
    String title = parseDateByFormatter(date, EnumDateFormatter.DATE_MONTH_NUM);
    // Only counts of 0, 1 and 2 add a suffix. Any other count, including a negative one, leaves
    // just the date.
    int days = DateUtil.daysBetween(date, new Date());
    if (days == 0) return title + " 今天";
    if (days == 1) return title + " 昨天";
    if (days == 2) return title + " 前天";
    return title;
  }
  /**
   * unix is in seconds. 1000L makes the multiplication long.
   */
  public static String formatTitleDate(int unix) { return getDateTitle(new Date(unix * 1000L)); }
  public static String formatDateLabel(int unix) { return DateUtil.formatDateLabel(unix); }
  /** 昨天/前天 or MM月dd日: the day a record is compared with. */
  public static String getDayDescription(Date date, int dayCount) {
    // dayCount is supplied by the caller and is not computed from date. Only 1 and 2 replace the
    // date text.
    if (dayCount == 1) return "昨天";
    if (dayCount == 2) return "前天";
    return parseDateByFormatter(date, EnumDateFormatter.DATE_MONTH_NUM);
  }
  public static String formatDecimal(Date date, int dayCount) { return getDayDescription(date, dayCount); }
  /** 凌晨/上午/中午/下午/晚上 of a unix time. */
  public static String getTimePeriodName(Context context, int unix) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(unix * 1000L);
    // Same hour bands as getHoursText(Calendar), but returns the name alone.
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    if (hour < 6) return "凌晨";
    if (hour < 12) return "上午";
    if (hour < 14) return "中午";
    if (hour < 20) return "下午";
    return "晚上";
  }
  /** The record time of an AI card: 今天/昨天/前天 or MM-dd, then HH:mm. */
  public static String getAppCardTimeText(Date date) { return DateUtil.formatRecordDateTime((int) (date.getTime() / 1000)); }
  /** HH:mm of a record's update time. */
  public static String formatUpdateTime(Date date) { return date == null ? "" : tody_farmat.format(date); }

  /** A comment or message time: 今天/昨天/前天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
  public static String formatTime(Long millis) { return millis == null ? "" : getDanmuTime(millis); }
  /**
   * The primitive long cannot be null, so this skips the null check that formatTime(Long) makes.
   */
  public static String formatTimestamp(long millis) { return getDanmuTime(millis); }
  public static String formatTime(long millis, SimpleDateFormat format) { return millis2String(millis, format); }
  /** yyyy-MM-dd HH:mm. */
  public static String formatDateTime(Long millis) { return millis == null ? "" : other_year_format.format(new Date(millis)); }
  /**
   * A null date gives an empty string.
   */
  public static String formatDateTime(Date date) { return date == null ? "" : other_year_format.format(date); }

  /**
   * Zero-pads both values to two digits, as hoursToString does.
   */
  public static String formatHourMinute(int hour, int minute) { return hoursToString(hour, minute); }
  /** HHmm00, the stored form of a push time (ViewUtil.formatRemindTime shows it). */
  public static String toTimeString(int hour, int minute) { return DateUtil.formatHourMinuteCompact(hour, minute); }

  /** HH:mm:ss of a count of seconds (countdowns, fasting timers). */
  public static String formatSeconds(int seconds) {
    // The absolute value makes negative counts show the same digits as positive ones. Hours are
    // not wrapped, so 90000 seconds gives 25 hours.
    int s = Math.abs(seconds);
    return ViewUtils.get2DigitNumber(s / 3600) + ":" + ViewUtils.get2DigitNumber(s % 3600 / 60) + ":"
        + ViewUtils.get2DigitNumber(s % 60);
  }
  /** N小时M分钟. */
  public static String formatDuration(int seconds) { return DateUtil.formatDuration(seconds); }
  /** N小时M分钟, 0分钟 for less than a minute. */
  public static String formatRecordDuration(int seconds) {
    String text = DateUtil.formatDuration(seconds);
    // An empty text from DateUtil is replaced with "0分钟".
    return text.isEmpty() ? "0分钟" : text;
  }
  /** Hours with one decimal (fasting statistics). */
  public static String formatStatDuration(int seconds) {
    // Hours are rounded half-up to one decimal, then trailing zeros are stripped. For example,
    // 5400 gives "1.5" and 36000 gives "10"; toPlainString keeps the stripped 1E+1 from showing in
    // exponent form.
    return new java.math.BigDecimal(seconds / 3600f).setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
  }
  /**
   * Appends 天 directly after the number, with no space.
   */
  public static String formatDays(int days) { return days + "天"; }
  public static String formatDayStr(int days) { return days + "天"; }
  /**
   * Unlike formatDays, this pads the number with spaces on both sides.
   */
  public static String formatDayCount(int days) { return " " + days + " 天"; }
  /** A span of days in whole months (30 a month, at least 1), as 5个月. */
  public static String formatMonths(int days) { return Math.max(1, Math.round(days / 30f)) + "个月"; }

  /** A date from text: yyyy-MM-dd HH:mm:ss when withTime, else yyyy-MM-dd; null when it doesn't parse. */
  public static Date parseDate(String text, boolean withTime) {
    // The pattern is picked from the enum. Unparseable text gives null through
    // parseDateWithFormat.
    return parseDateWithFormat(text, withTime ? EnumDateFormatter.DATE_TIME_STR.getFormatter() : EnumDateFormatter.DATE_STR.getFormatter());
  }
  /**
   * The arguments go to DateUtil.parseDate in the same order: pattern first, then text.
   */
  public static Date stringToDate(String pattern, String text) { return DateUtil.parseDate(pattern, text); }
}
