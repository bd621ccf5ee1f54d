/*
 * Converts between three date forms (java.util.Date, unix seconds in an int or long, and yyyyMMdd
 * integers such as 20240315) and renders them as display strings. Many of these strings swap the
 * date for a Chinese label meaning today, yesterday or the day before. Many routines build a fresh
 * Calendar in the default time zone and zero its time fields, so they compare local day starts
 * rather than exact instants. The relative labels compare such a midnight with getDayStartUnix of
 * the current clock and step back whole days with minusDaysUnix. yyyyMMdd numbers enter through
 * toDate or toCalendar and leave through calendarToDateNum or dateToDateNum.
 */
package com.calmedor.weightrecord.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.EnumDateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an int without overflow.
	 */
	public static int millisPerDay = 24 * 60 * 60 * 1000;
	/**
	 * These shared formatter instances are created once with the default locale and are used
	 * through formatMillis and formatSlashMonthDay instead of building a new formatter per call.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat slashMonthDayFormat = new SimpleDateFormat("MM/dd");

	/**
	 * @param fromDateNum
	 * 时间
	 * @param monthsToAdd
	 * 月份
	 */
	public static int addMonthsToFirstDayNum(int fromDateNum, int monthsToAdd) {
		Date fromDate = toDate(fromDateNum);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fromDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Calendar.add clamps the day to the target month's length, so 20240131 plus one month
		// first becomes 2024-02-29. The next step then moves it to the 1st, giving 20240201.
		calendar.add(Calendar.MONTH, monthsToAdd);

		calendar.set(Calendar.DAY_OF_MONTH, 1);
		String month = "month" + (calendar.get(Calendar.MONTH));
		return calendarToDateNum(calendar);
	}

	public static String formatRelativeDayOrDateTime(Date date) {
		// The short date-time string is kept only for a date that falls on today. Every other
		// branch overwrites it with a day label.
		String ret = formatDateTimeShort(date);
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(date.getTime());
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		// Dividing the midnight millis by 1000 gives the same unix-second scale that
		// getDayStartUnix returns, so the two day starts can be compared with ==.
		int dateUnix = (int) (dateCal.getTimeInMillis() / 1000);
		int todayUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
		if (todayUnix == dateUnix) {
			// today keeps the formatted time
		} else if (dateUnix == minusDaysUnix(1, todayUnix)) {
			ret = "昨天";
		} else if (dateUnix == minusDaysUnix(2, todayUnix)) {
			ret = "前天";
		} else {
			String mm = ViewUtils.twoDigitString(dateCal.get(Calendar.MONTH) + 1);
			String dd = ViewUtils.twoDigitString(dateCal.get(Calendar.DAY_OF_MONTH));
			ret = mm + "月" + dd + "日";
		}
		return ret;
	}

	public static String formatDateTimeShort(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(EnumDateFormatter.DATE_TIME_HOUR_SHORT_STR.getFormatter());
		return sdf.format(date);
	}

	public static String formatHourMinuteFromUnix(int timeUnit) {
		Calendar dataAt = Calendar.getInstance();
		// The 1000L literal widens the multiply to long. Seconds such as 1,700,000,000 times 1000
		// would overflow an int.
		dataAt.setTimeInMillis(timeUnit * 1000L);
		String hh = ViewUtils.twoDigitString(dataAt.get(Calendar.HOUR_OF_DAY));
		String mm = ViewUtils.twoDigitString(dataAt.get(Calendar.MINUTE));
		return hh + ":" + mm;
	}

	public static String formatTimeOfDayPeriod(Calendar dataAt) {
		int hour = dataAt.get(Calendar.HOUR_OF_DAY);
		String hh = ViewUtils.twoDigitString(hour);
		String mm = ViewUtils.twoDigitString(dataAt.get(Calendar.MINUTE));
		StringBuilder sb = new StringBuilder();
		// The buckets are hours 0–5, 6–11, 12–13, 14–19 and 20–23. For example, 13:05 falls in the
		// third bucket and yields the 中午 prefix followed by the padded time.
		if (hour < 6) {
			sb.append("凌晨 ").append(hh).append(":").append(mm);
		} else if (hour < 12) {
			sb.append("上午 ").append(hh).append(":").append(mm);
		} else if (hour < 14) {
			sb.append("中午 ").append(hh).append(":").append(mm);
		} else if (hour < 20) {
			sb.append("下午 ").append(hh).append(":").append(mm);
		} else {
			sb.append("晚上 ").append(hh).append(":").append(mm);
		}
		return sb.toString();
	}

	/**
	 * @param timeUnit 时间,单位s
	 * @return String AM PM
	 */
	public static String getAmPm(int timeUnit) {
		Calendar dataAt = Calendar.getInstance();
		dataAt.setTimeInMillis(timeUnit * 1000L);
		// Hours 0–11 in the default time zone give AM, and 12–23 give PM.
		if (dataAt.get(Calendar.HOUR_OF_DAY) < 12) {
			return "AM";
		} else {
			return "PM";
		}
	}

	public static String formatRelativeDaysAgo(Date date, int toDateTime) {
		StringBuilder result = new StringBuilder();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// This is the date's local midnight in seconds. toDateTime must itself be a midnight in
		// seconds for the today, yesterday and day-before equality tests to match.
		int curUitx = (int) (calendar.getTimeInMillis() / 1000);
		if (toDateTime == curUitx) {
			result.append("今天").append("");
		} else if (curUitx == minusDaysUnix(1, toDateTime)) {
			result.append("昨天").append("");
		} else if (curUitx == minusDaysUnix(2, toDateTime)) {
			result.append("前天").append("");
		} else {
			// For older days the count comes from getDayDiff, which is an absolute number of
			// midnights. A date after toDateTime therefore also reads as N天前.
			Date toDate = new Date(toDateTime * 1000L);
			result.append(getDayDiff(date, toDate)).append("天前");
		}
		return result.toString();
	}

	/**
	 * 获取当前月天数
	 */
	public static int getDaysInCurrentMonth() {
		Calendar mCalendar = Calendar.getInstance();
		// The month index is raised by one and the day is set to 1, giving the first of next
		// month. The lenient Calendar rolls December's index 12 into January of the next year.
		// Stepping back one day then lands on the last day of the current month.
		mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, 1);
		mCalendar.add(Calendar.DATE, -1);
		return mCalendar.get(Calendar.DATE);
	}

	/**
	 * 获取某月份当前月天数
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar mCalendar = Calendar.getInstance();
		// Calendar.set takes a 0-based month, so passing a 1-based month points at the following
		// month's first day. The step back one day gives the last day of the 1-based month. For
		// example, (2024, 2) is 2024-03-01, becomes 2024-02-29, and returns 29.
		mCalendar.set(year, month, 1);
		mCalendar.add(Calendar.DATE, -1);
		return mCalendar.get(Calendar.DATE);
	}

	public static int getMonthNumber(Date date) {
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTime(date);
		return mCalendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * @param timeUnit 时间,单位s
	 */
	public static String formatDayMonthLabel(int timeUnit) {
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(timeUnit * 1000L);
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		int recUnix = (int) (dateCal.getTimeInMillis() / 1000);
		int todayUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
		StringBuilder result = new StringBuilder();
		if (todayUnix == recUnix) {
			result.append("今天");
		} else if (recUnix == minusDaysUnix(1, todayUnix)) {
			result.append("昨天").append("");
		} else if (recUnix == minusDaysUnix(2, todayUnix)) {
			result.append("前天").append("");
		} else {
			String dd = ViewUtils.twoDigitString(dateCal.get(Calendar.DAY_OF_MONTH));
			// Unlike the other labels, the day comes first here and the month number is appended
			// with no padding. The 15th of March gives "15 3月".
			result.append(dd).append(" ").append(dateCal.get(Calendar.MONTH) + 1).append("月");
		}
		return result.toString();
	}

	/**
	 * The string is built from hour and minute in the default time zone before the calendar fields
	 * are zeroed, so the zeroing does not change the returned HH:mm.
	 */
	public static String formatHourMinuteWithContext(Context context, int timeUnit) {
		Calendar dataAt = Calendar.getInstance();
		dataAt.setTimeInMillis(timeUnit * 1000L);
		String hh = ViewUtils.twoDigitString(dataAt.get(Calendar.HOUR_OF_DAY));
		String mm = ViewUtils.twoDigitString(dataAt.get(Calendar.MINUTE));
		StringBuilder sb = new StringBuilder();
		sb.append(hh).append(":").append(mm);
		dataAt.set(Calendar.HOUR_OF_DAY, 0);
		dataAt.set(Calendar.MINUTE, 0);
		dataAt.set(Calendar.SECOND, 0);
		dataAt.set(Calendar.MILLISECOND, 0);
		return sb.toString();
	}

	/**
	 * @param recordUnit 时间,单位s
	 * @return 今天、昨天、前天 或 MM月dd日
	 */
	public static String formatDateLabel(int recordUnit) {
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(recordUnit * 1000L);

		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		int dateUnix = (int) (dateCal.getTimeInMillis() / 1000);
		int currentUixt = DateUtil.getDayStartUnix(System.currentTimeMillis());
		StringBuilder result = new StringBuilder();
		if (currentUixt == dateUnix) {
			result.append("今天");
		} else if (dateUnix == minusDaysUnix(1, currentUixt)) {
			result.append("昨天").append("");
		} else if (dateUnix == minusDaysUnix(2, currentUixt)) {
			result.append("前天").append("");
		} else {
			String mm = ViewUtils.twoDigitString(dateCal.get(Calendar.MONTH) + 1);
			String dd = ViewUtils.twoDigitString(dateCal.get(Calendar.DAY_OF_MONTH));
			// Dates outside the three-day window return directly with month and day in Chinese
			// form, skipping the StringBuilder.
			return mm + "月" + dd + "日";
		}
		return result.toString();
	}

	public static String formatDateSlashes(Date date) {
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		int dateUnix = (int) (dateCal.getTimeInMillis() / 1000);
		int currentUixt = DateUtil.getDayStartUnix(System.currentTimeMillis());
		StringBuilder result = new StringBuilder();
		if (currentUixt == dateUnix) {
			result.append("今天");
		} else if (dateUnix == minusDaysUnix(1, currentUixt)) {
			result.append("昨天").append("");
		} else {
			String yyyy = String.valueOf(dateCal.get(Calendar.YEAR));
			String mm = ViewUtils.twoDigitString(dateCal.get(Calendar.MONTH) + 1);
			String dd = ViewUtils.twoDigitString(dateCal.get(Calendar.DAY_OF_MONTH));
			return yyyy + "/" + mm + "/" + dd;
		}
		return result.toString();
	}

	public static String formatMakeupDateLabel(Date makkupdate) {
		String ret = formatDateTimeShort(makkupdate);
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(makkupdate.getTime());
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		int dateUnix = (int) (dateCal.getTimeInMillis() / 1000);
		int todayUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
		if (todayUnix == dateUnix) {
			// Today keeps the full short date-time with the today label in front of it. Yesterday
			// and the day before instead become fixed labels ending in 补记, without a time.
			ret = "今天" + ret;
		} else if (dateUnix == minusDaysUnix(1, todayUnix)) {
			ret = "昨天 补记";
		} else if (dateUnix == minusDaysUnix(2, todayUnix)) {
			ret = "前天 补记";
		} else {
			String mm = ViewUtils.twoDigitString(dateCal.get(Calendar.MONTH) + 1);
			String dd = ViewUtils.twoDigitString(dateCal.get(Calendar.DAY_OF_MONTH));
			ret = mm + "月" + dd + "日";
		}
		return ret;
	}

	public static long addDaysToUnix(long unixTime, int offsetDay) {
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(unixTime * 1000L);
		// Adding days through the Calendar keeps the local wall-clock time of day. plusDaysUnix
		// instead adds a fixed 86,400 seconds per day.
		dateCal.add(Calendar.DATE, offsetDay);
		return dateCal.getTimeInMillis() / 1000;
	}

	public static int getUnixForMealType(Date date, int mealOrder) {
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		// The type code picks an hour on the date's own day. Codes not listed here leave the time
		// at midnight. Some hours are shared: 1004, 1006 and 2004 all give 16:00.
		if (mealOrder == 1001) {
			dateCal.set(Calendar.HOUR_OF_DAY, 8);
		} else if (mealOrder == 1002) {
			dateCal.set(Calendar.HOUR_OF_DAY, 12);
		} else if (mealOrder == 1003) {
			dateCal.set(Calendar.HOUR_OF_DAY, 18);
		} else if (mealOrder == 1004) {
			dateCal.set(Calendar.HOUR_OF_DAY, 16);
		} else if (mealOrder == 1005) {
			dateCal.set(Calendar.HOUR_OF_DAY, 11);
		} else if (mealOrder == 1006) {
			dateCal.set(Calendar.HOUR_OF_DAY, 16);
		} else if (mealOrder == 1007) {
			dateCal.set(Calendar.HOUR_OF_DAY, 21);
		} else if (mealOrder == 2002) {
			dateCal.set(Calendar.HOUR_OF_DAY, 8);
		} else if (mealOrder == 2003) {
			dateCal.set(Calendar.HOUR_OF_DAY, 11);
		} else if (mealOrder == 2004) {
			dateCal.set(Calendar.HOUR_OF_DAY, 16);
		} else if (mealOrder == 2005) {
			dateCal.set(Calendar.HOUR_OF_DAY, 20);
		}
		return (int) (dateCal.getTimeInMillis() / 1000);
	}

	/**
	 * Calendar.getInstance starts at the current moment, so zeroing the time fields leaves today's
	 * local midnight.
	 */
	public static int getTodayStartUnix() {
		Calendar dateCal = Calendar.getInstance();
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		return (int) (dateCal.getTimeInMillis() / 1000);
	}

	public static String formatDateRange(int startDate) {
		Date fromDate = new Date(startDate * 1000L);
		// Six days after startDate closes an inclusive seven-day span. Both ends use the
		// DATE_MONTH_NUM pattern, joined with a dash.
		Date toDate = new Date(plusDaysUnix(6, startDate) * 1000L);
		return formatWith(fromDate, EnumDateFormatter.DATE_MONTH_NUM) + "-" + formatWith(toDate, EnumDateFormatter.DATE_MONTH_NUM);
	}

	public static int getYear(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.YEAR);
	}

	public static String formatYearMonth(int dateNum) {

		SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_YEAR_MONTH.getFormatter());
		Date date = toDate(dateNum);
		return String.valueOf(formatter.format(date));
	}

	/**
	 * @param time 毫秒
	 * @return 一天开始的毫秒
	 */
	public static long getDayStartMillis(long time) {
		Calendar startTime = Calendar.getInstance();
		startTime.setTime(new Date(time));
		startTime.set(Calendar.HOUR_OF_DAY, 0);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);
		startTime.set(Calendar.MILLISECOND, 0);
		return startTime.getTimeInMillis();
	}

	public static int getDayStartUnix(long time) {
		return (int) (getDayStartMillis(time) / 1000);
	}

	public static String formatDuration(int secondTime) {
		// The hours and minutes are whole parts, and leftover seconds are dropped. 3725 gives 1
		// hour and 2 minutes, 3600 gives hours only, and any value under 60 returns an empty
		// string.
		int hour = secondTime / 3600;
		int minute = (secondTime % 3600) / 60;
		StringBuilder builder = new StringBuilder();
		if (hour > 0)
			builder.append(hour).append("小时");
		if (minute > 0)
			builder.append(minute).append("分钟");
		return builder.toString();
	}

	/**
	 * 计算2个时间之间的天数差值 只计较过了几个０点
	 *
	 * @param startDate 开始时间
	 * @param endDate   结束时间
	 */
	public static int daysBetween(Date startDate, Date endDate) {
		Calendar from = Calendar.getInstance();
		Calendar to = Calendar.getInstance();
		from.setTime(startDate);
		to.setTime(endDate);
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);

		to.set(Calendar.HOUR_OF_DAY, 0);
		to.set(Calendar.MINUTE, 0);
		to.set(Calendar.SECOND, 0);
		to.set(Calendar.MILLISECOND, 0);
		// Both ends are at local midnight, so this counts midnights crossed. Integer division
		// truncates toward zero, and the result is negative when endDate's day precedes
		// startDate's day.
		return (int) ((to.getTimeInMillis() - from.getTimeInMillis()) / 1000 / (24 * 60 * 60));
	}

	public static String formatHourMinuteCompact(int hour, int miniute) {
		StringBuilder sb = new StringBuilder();
		if (hour < 10) {
			sb.append("0");
		}
		sb.append(hour);
		if (miniute < 10) {
			sb.append("0");
		}
		sb.append(miniute);
		// The fixed "00" seconds suffix turns (9, 5) into "090500", a six-digit HHmmss string.
		sb.append("00");
		return sb.toString();
	}

	public static int monthsBetween(Date date1, Date date2) {
		Calendar objCalendarDate1 = Calendar.getInstance();
		Calendar objCalendarDate2 = Calendar.getInstance();
		objCalendarDate1.setTime(date1);
		objCalendarDate2.setTime(date2);
		int monthDiff = objCalendarDate2.get(Calendar.MONTH) - objCalendarDate1.get(Calendar.MONTH);
		// Only year and month take part, so days are ignored. Jan 31 and Feb 1 differ by 1, and
		// the absolute value makes the order of the arguments irrelevant.
		return Math.abs((objCalendarDate2.get(Calendar.YEAR) - objCalendarDate1.get(Calendar.YEAR)) * 12 + monthDiff);
	}

	public static String formatHourMinuteColon(int hour, int miniute) {
		StringBuilder sb = new StringBuilder();
		if (hour < 10) {
			sb.append("0");
		}
		sb.append(hour);
		sb.append(":");
		if (miniute < 10) {
			sb.append("0");
		}
		sb.append(miniute);
		return sb.toString();
	}

	/**
	 * 计算2个时间的周数差值
	 *
	 * @param startDate 开始时间
	 * @param endDate   结束时间
	 */
	public static int weeksBetween(Date startDate, Date endDate) {
		int weeks = 0;
		Calendar startTime = Calendar.getInstance();
		startTime.setTime(startDate);

		Calendar endTime = Calendar.getInstance();
		endTime.setTime(endDate);
		if (startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR)) {
			// Within one year the result is the difference of week-of-year numbers, because the +1
			// here cancels the -1 at the return.
			weeks = endTime.get(Calendar.WEEK_OF_YEAR) - startTime.get(Calendar.WEEK_OF_YEAR) + 1;
		} else {
			// Across years the count is the weeks left in the start's week-year, plus the end's
			// week number, plus every full year in between. Each full year's week total comes from
			// a calendar at the current date with only its year changed.
			weeks = startTime.getWeeksInWeekYear() - startTime.get(Calendar.WEEK_OF_YEAR) + 1;
			weeks = weeks + 0 + endTime.get(Calendar.WEEK_OF_YEAR);
			int diff = endTime.get(Calendar.YEAR) - startTime.get(Calendar.YEAR) - 1;
			for (int i = 0; i < diff; i++) {
				Calendar tempTime = Calendar.getInstance();
				tempTime.set(Calendar.YEAR, startTime.get(Calendar.YEAR) + i + 1);
				weeks = tempTime.getWeeksInWeekYear() + weeks;
			}
		}

		return weeks - 1;
	}

	/**
	 * @param date1 显示时间
	 * @param date2 显示时间
	 * @return 是否同一天
	 */
	public static boolean isSameDay(Date date1, Date date2) {

		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// A null date leaves its calendar at the current moment, so null compares as today.
		if (date1 != null) {
			c1.setTime(date1);
		}
		if (date2 != null) {
			c2.setTime(date2);
		}
		int year = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		int month = (c1.get(Calendar.MONTH) + 1) - (c2.get(Calendar.MONTH) + 1);
		int day = c1.get(Calendar.DAY_OF_MONTH) - c2.get(Calendar.DAY_OF_MONTH);

		return year == 0 && month == 0 && day == 0;
	}

	/**
	 * @param start
	 * @param end
	 * @return 年份差值加一的绝对值
	 */
	public static int yearsBetween(Date start, Date end) {

		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(start);
		c2.setTime(end);

		int year = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);

		// Same year gives 1. An end date one year earlier gives |-1 + 1| = 0, and three years
		// earlier gives |-3 + 1| = 2.
		return Math.abs(year + 1);
	}

	/**
	 * @param date1
	 * @param date2
	 * @return 是否在同一个月
	 */
	public static boolean isSameMonth(Date date1, Date date2) {

		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(date1);
		c2.setTime(date2);
		int year = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		// The +1 on each side cancels out, so this is just the difference of the 0-based months.
		int month = (c1.get(Calendar.MONTH) + 1) - (c2.get(Calendar.MONTH) + 1);
		return year == 0 && month == 0;
	}

	/**
	 * 隔天数
	 *
	 * @param fDate
	 * @param oDate
	 */
	public static int getDayDiff(Date fDate, Date oDate) {
		// Both instants are reduced to local midnights in seconds first, so the hour of day never
		// affects the count. 86,400 seconds then divide out whole days.
		int timeStampDiff = Math.abs(DateUtil.getDayStartUnix(fDate.getTime()) - DateUtil.getDayStartUnix(oDate.getTime()));

		return timeStampDiff / (1 * 60 * 60 * 24);
	}

	/**
	 * @param date1
	 * @param date2
	 * @return 是否同一个季度
	 */
	public static boolean isSameQuarter(Date date1, Date date2) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(date1);
		c2.setTime(date2);
		int year = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		// The quarter test runs only within one calendar year. Matching months in different years
		// return false.
		if (year == 0) {
			int m1 = c1.get(Calendar.MONTH) + 1;
			int m2 = c2.get(Calendar.MONTH) + 1;
			if (m1 >= 1 && m1 <= 3 && m2 >= 1 && m2 <= 3)
				return true;
			if (m1 >= 4 && m1 <= 6 && m2 >= 4 && m2 <= 6)
				return true;
			if (m1 >= 7 && m1 <= 9 && m2 >= 7 && m2 <= 9)
				return true;
			if (m1 >= 10 && m1 <= 12 && m2 >= 10 && m2 <= 12) {
				return true;
			}

		}

		return false;
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		return sdf.format(date);
	}

	public static boolean isSameMondayDate(Date date1, Date date2) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(date1);
		c2.setTime(date2);
		// The first day of the week must be set before moving to Monday, so that Monday is
		// resolved within a Monday-to-Sunday week. A Sunday then maps back to its preceding Monday
		// instead of the following one.
		c1.setFirstDayOfWeek(Calendar.MONDAY);
		c1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		c2.setFirstDayOfWeek(Calendar.MONDAY);
		c2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		int day = c1.get(Calendar.DAY_OF_MONTH) - c2.get(Calendar.DAY_OF_MONTH);
		int month = (c1.get(Calendar.MONTH)) - (c2.get(Calendar.MONTH));
		int year = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);

		// The two dates are in the same Monday-based week exactly when both land on the same
		// Monday.
		if (day == 0 && month == 0 && year == 0) {
			return true;
		} else {
			return false;
		}
	}

	public static String formatSlashMonthDay(int dateNum) {
		Date date = toDate(dateNum);

		return slashMonthDayFormat.format(date);
	}

	public static void main(String[] args) {
		Date date = new Date(1546307063000L);
		Date date2 = new Date(1546134263000L);

		// This prints whether the two fixed instants fall in the same Monday-based week, under the
		// JVM's default time zone.
		System.out.println("ViewUtil.hourAndMinToString():" + isSameMondayDate(date, date2));
	}

	/**
	 * @param dateTime unix时间
	 * @return yyyy年MM月dd日 HH:mm:ss
	 */
	public static String formatFullDateTime(long dateTime) {
		Calendar cal = Calendar.getInstance();
		// dateTime is in seconds.
		cal.setTimeInMillis(dateTime * 1000);
		String yyyy = String.valueOf(cal.get(Calendar.YEAR));
		String mm = ViewUtils.twoDigitString(cal.get(Calendar.MONTH) + 1);
		String dd = ViewUtils.twoDigitString(cal.get(Calendar.DAY_OF_MONTH));
		StringBuilder sb = new StringBuilder();
		sb.append(yyyy).append("年").append(mm).append("月").append(dd).append("日");
		// Date parts are assembled by hand, and the time comes from the shared HH:mm:ss formatter
		// applied to the same instant in millis.
		sb.append(" ").append(formatMillis(dateTime * 1000L, timeFormat));
		return sb.toString();
	}

	public static String formatMillis(final long timeMillis, @NonNull final SimpleDateFormat format) {
		// A new Date is built from the millis each call, and the formatter passed in determines
		// both the pattern and the time zone.
		return format.format(new Date(timeMillis));
	}

	/**
	 * @param date 日期
	 *             今天
	 *             昨天
	 *             2018年08月08日
	 */
	public static String formatRelativeDate(Date date) {
		StringBuilder sb = new StringBuilder();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		int dateUnix = (int) (dateCal.getTimeInMillis() / 1000);
		int todayUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
		// This branch is the same three-day window as the other labels, but older dates here
		// include the year: yyyy年MM月dd日.
		if (todayUnix == dateUnix) {
			sb.append("今天");
		} else if (dateUnix == minusDaysUnix(1, todayUnix)) {
			sb.append("昨天");
		} else if (dateUnix == minusDaysUnix(2, todayUnix)) {
			sb.append("前天");
		} else {
			String yyyy = String.valueOf(dateCal.get(Calendar.YEAR));
			String mm = ViewUtils.twoDigitString(dateCal.get(Calendar.MONTH) + 1);
			String dd = ViewUtils.twoDigitString(dateCal.get(Calendar.DAY_OF_MONTH));
			sb.append(yyyy).append("年").append(mm).append("月").append(dd).append("日");
		}
		return sb.toString();
	}

	public static String formatWith(Date date, EnumDateFormatter formatter) {
		// The formatter is built fresh from the enum's pattern with the default locale, so callers
		// do not share its state.
		SimpleDateFormat sdf = new SimpleDateFormat(formatter.getFormatter());
		return sdf.format(date);
	}

	public static Calendar toCalendar(int dateNum) {
		// yyyyMMdd is split by integer arithmetic. 20240315 gives year 2024, then monthDay 315,
		// month 3 and day 15.
		int year = dateNum / 10000;
		int monthDay = dateNum - (year * 10000);

		int month = monthDay / 100;
		int day = monthDay - (month * 100);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// Calendar months are 0-based, hence the -1. The default lenient mode rolls out-of-range
		// values over, so day 0 in 20240300 becomes 2024-02-29.
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * pattern is the SimpleDateFormat pattern and format is the text being parsed. A
	 * ParseException is printed and yields null, so callers must handle a null return.
	 */
	public static Date parseDate(String pattern, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		try {
			return sdf.parse(format);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param date 日期
	 * @return 6月1日
	 */
	public static String formatMonthDay(Date date) {
		StringBuilder sb = new StringBuilder();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		String mm = ViewUtils.twoDigitString(dateCal.get(Calendar.MONTH) + 1);
		String dd = ViewUtils.twoDigitString(dateCal.get(Calendar.DAY_OF_MONTH));
		sb.append(mm).append("月").append(dd).append("日");
		return sb.toString();
	}

	/**
	 * 记录创建时间
	 *
	 * @param datetimeLong
	 */
	public static String formatRecordTime(Long datetimeLong) {
		// A null timestamp yields an empty string. Otherwise the value is in milliseconds, and the
		// three label checks are delegated to TimeUtils.
		if (datetimeLong == null) {
			return "";
		} else {
			if (TimeUtils.isToday(datetimeLong)) {
				return "今天 " + DateUtil.formatMillis(datetimeLong, hourMinuteFormat);
			} else if (TimeUtils.isYesToday(datetimeLong)) {
				return "昨天 " + DateUtil.formatMillis(datetimeLong, hourMinuteFormat);
			} else {
				if (TimeUtils.isbeforeYesToday(datetimeLong)) {
					return "前天 " + DateUtil.formatMillis(datetimeLong, hourMinuteFormat);
				} else {
					// Older records show only month and day from the shared MM-dd formatter, with
					// no time.
					return DateUtil.formatMillis(datetimeLong, monthDayFormat);
				}

			}
		}
	}

	public static String formatRecordDateTime(int dateTime) {
		StringBuilder sb = new StringBuilder();
		Calendar dataAt = Calendar.getInstance();
		// The cast to long comes before the multiply, which keeps second values past the int
		// millisecond range from overflowing.
		long time = (long) dateTime * 1000;
		dataAt.setTimeInMillis(time);
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(time);
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		int dateUnix = (int) (dateCal.getTimeInMillis() / 1000);
		int todayUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
		if (todayUnix == dateUnix) {
			sb.append("今天").append("");
		} else if (dateUnix == minusDaysUnix(1, todayUnix)) {
			sb.append("昨天").append("");
		} else if (dateUnix == minusDaysUnix(2, todayUnix)) {
			sb.append("前天").append("");
		} else {
			String mm = ViewUtils.twoDigitString(dataAt.get(Calendar.MONTH) + 1);
			String dd = ViewUtils.twoDigitString(dataAt.get(Calendar.DAY_OF_MONTH));
			sb.append(mm).append("-").append(dd);
		}
		// The time part is appended in every branch, giving values such as the yesterday label
		// followed by " 08:30", or "03-15 08:30" for older dates.
		sb.append(" ");
		String hh = ViewUtils.twoDigitString(dataAt.get(Calendar.HOUR_OF_DAY));
		String mi = ViewUtils.twoDigitString(dataAt.get(Calendar.MINUTE));
		sb.append(hh).append(":").append(mi);
		return sb.toString();
	}

	/**
	 * 将格式为 YYYYMMDD 的数字转换为 Date 对象
	 *
	 * @param dateNum
	 */
	public static Date toDate(int dateNum) {
		int year = dateNum / 10000;
		int monthDay = dateNum - (year * 10000);
		int month = monthDay / 100;
		int day = monthDay - (month * 100);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// The returned Date is local midnight of the encoded day, the same as
		// toCalendar(dateNum).getTime().
		return calendar.getTime();
	}

	public static int dateToDateNum(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter());
		// This works only while the DATE_NUM pattern yields a pure digit string, since
		// Integer.valueOf throws NumberFormatException on anything else.
		return Integer.valueOf(formatter.format(date));
	}

	public static int calendarToDateNum(Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		int month = (calendar.get(Calendar.MONTH) + 1);
		int day = calendar.get(Calendar.DATE);
		// Each field is shifted by place value. 2024-03-15 gives 2024*10000 + 3*100 + 15 =
		// 20240315.
		return year * 10000 + month * 100 + day;
	}

	public static int addDaysToDateNum(int fromDateNum, int daysToAdd) {
		Date fromDate = toDate(fromDateNum);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fromDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Setting DATE past the month's end relies on the lenient Calendar to carry over. 20240130
		// plus 5 sets day 35, which normalizes to 20240204, and negative sums roll back the same
		// way.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) +
				daysToAdd);
		return calendarToDateNum(calendar);
	}

	/**
	 * @param fromDateNum
	 * 时间
	 * @param monthsToAdd
	 * 月份
	 */
	public static int addMonthsToDateNum(int fromDateNum, int monthsToAdd) {
		Date fromDate = toDate(fromDateNum);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fromDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Calendar.add clamps the day, so 20240131 plus one month gives 20240229 rather than
		// spilling into March.
		calendar.add(Calendar.MONTH, monthsToAdd);

		String month = "month" + (calendar.get(Calendar.MONTH));
		return calendarToDateNum(calendar);
	}

	public static String formatSelectDateTitle(Context context, int dateZeoUnix) {
		String ret = DateUtil.formatWith(new Date((long) dateZeoUnix * 1000), EnumDateFormatter.DATE_MONTH_NUM);
		int todayUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
		// The three checks are separate ifs, but at most one can match because the compared
		// midnights are whole days apart. A date outside that window keeps only its month-day
		// text.
		if (dateZeoUnix == todayUnix) {
			ret += ResourceUtil.getString(R.string.select_date_dialog_today);
		}
		if (dateZeoUnix == minusDaysUnix(1, todayUnix)) {
			ret += ResourceUtil.getString(R.string.select_date_dialog_yestertoday);
		}
		if (dateZeoUnix == minusDaysUnix(2, todayUnix)) {
			ret += ResourceUtil.getString(R.string.select_date_dialog_before_yestertoday);
		}
		return ret;
	}

	public static String formatMonthDayDash(Date date) {
		return formatWith(date, EnumDateFormatter.DATE_MONTH_NUM);
	}

	public static String formatDateNum(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_YEAR_MONTH_DAY_NUM.getFormatter());
		return String.valueOf(formatter.format(date));
	}

	public static String formatDateYmd(int dateNum) {
		SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
		Date date = toDate(dateNum);
		return String.valueOf(formatter.format(date));
	}

	public static String formatDateYmdMillis(long millis) {
		SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
		Date date = new Date(millis);
		return String.valueOf(formatter.format(date));
	}

	public static int getDayOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * DATE and DAY_OF_MONTH are the same Calendar field, so this returns the same value as
	 * getDayOfMonth.
	 */
	public static int getDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DATE);
	}

	public static String formatDateYmdNum(int dateNum) {
		SimpleDateFormat formatter = new SimpleDateFormat(EnumDateFormatter.DATE_YEAR_MONTH_DAY_NUM.getFormatter());
		Date date = DateUtil.toDate(dateNum);
		return String.valueOf(formatter.format(date));
	}

	public static int plusDaysUnix(int days, int recordDate) {
		// Days are fixed 86,400-second steps with no calendar involved. plusDaysUnix(6, x) is x +
		// 518,400.
		return recordDate + days * 24 * 60 * 60;
	}

	public static int minusDaysUnix(int minusDays, int dbTime) {
		return dbTime - minusDays * 24 * 60 * 60;
	}

	// ---- Names the screens call (date numbers are yyyyMMdd ints, dates at local midnight)

	public static Date dateNumToDate(int dateNum) { return toDate(dateNum); }
	/**
	 * Each alias forwards its arguments unchanged, so behavior and edge cases are those of the
	 * target method.
	 */
	public static Date getDateByNum(int dateNum) { return toDate(dateNum); }
	public static Calendar dateNumToCalendar(int dateNum) { return toCalendar(dateNum); }
	public static Calendar getCalendar(int dateNum) { return toCalendar(dateNum); }
	public static int getDateNum(Date date) { return dateToDateNum(date); }
	public static int getDateNum(Calendar calendar) { return calendarToDateNum(calendar); }
	public static int toDateNum(Date date) { return dateToDateNum(date); }
	public static int addDays(int dateNum, int days) { return addDaysToDateNum(dateNum, days); }
	/** yyyy/MM/dd of a date number. */
	public static String formatDateNum(int dateNum) { return formatDateYmdNum(dateNum); }

	/** Today's local midnight in unix seconds (the calendar pages' current date). */
	public static int getTodayDateNum() { return getTodayStartUnix(); }

	/** The unix time a sign record of that meal or exercise type gets on a past day. */
	public static int getSignEventTime(Date date, int type) { return getUnixForMealType(date, type); }

	public static int getDaysBetween(Date start, Date end) { return daysBetween(start, end); }
	public static int getMonthsBetween(Date start, Date end) { return monthsBetween(start, end); }
	public static boolean isSameDate(Date date1, Date date2) { return isSameDay(date1, date2); }

	/** True when the day of date lies after the day of other. */
	public static boolean isLaterDay(Date date, Date other) { return dateToDateNum(date) > dateToDateNum(other); }

	/** The month as months since year 0 (year * 12 + 0-based month), so two dates in one month are equal. */
	public static int getMonthIndex(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// For example, March 2024 gives 2024*12 + 2 = 24,290 and April 2024 gives 24,291, so
		// consecutive months differ by one.
		return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
	}

	/** The local midnight of a time, in millis. */
	public static long toDayMillis(long millis) { return getDayStartMillis(millis); }
	public static long normalizeTime(long millis) { return getDayStartMillis(millis); }

	public static String formatTime(long millis, SimpleDateFormat format) { return formatMillis(millis, format); }

	/** Years since the birth year (0 for year 0). */
	public static int getAge(int birthYear) { return CalorieCalculator.getAgeByBirthYear(birthYear); }

	/** A plan's length: N周 for whole weeks, else N天. */
	public static String getDurationText(int days) {
		// 14 gives "2周". 10 gives "10天", and 0 gives "0天" because the week form needs at least 7
		// days.
		return days >= 7 && days % 7 == 0 ? (days / 7) + "周" : days + "天";
	}
}
