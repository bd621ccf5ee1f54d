/*
 * Pairs each date or time pattern string with an int code. Callers read the pattern through
 * getFormatter and the code through getVal. The enum itself does no formatting or parsing.
 */
package com.calmedor.weightrecord.component;

/**
 * The patterns use date-format letters, where MM is month, mm is minute and HH is the 24-hour
 * clock.
 */
public enum EnumDateFormatter {

    /**
     * 日期
     */
    DATE_STR(1, "yyyy-MM-dd"),
    DATE_NUM(2, "yyyyMMdd"),
    DATE_NUM_YEAR(2, "yy"),
    /**
     * 日期时间
     */
    DATE_TIME_STR(3, "yyyy-MM-dd HH:mm:ss"),
    DATE_TIME_NUM(4, "yyyyMMddHHmmss"),

    /**
     * 小时
     */
    DATE_HOUR_STR(5, "yyyy-MM-dd-HH"),
    DATE_HOUR_NUM(6, "yyyyMMddHH"),

    /**
     * 时间
     */
    DATE_TIME_HOUR_STR(7, "HH:mm:ss"),
    DATE_TIME_HOUR_NUM(8, "HHmmss"),

    /**
     * 毫秒
     */
    DATE_TIME_LONG_STR(9, "yyyy-MM-dd HH:mm:ss:SS"),
    DATE_TIME_LONG_NUM(10, "yyyyMMddHHmmssSS"),
    DATE_NUM_2(11, "yy"),

    DATE_YEAR_NUM(20,"yyyy"),
    DATE_MOTH_NUM(21,"MM"),
    DATE_DAY_NUM(22,"dd"),
    DATE_WEEK_NUM(23,"E"),
    DATE_TIME_HOUR_SHORT_STR(24,"HH:mm"),
    DATE_MONTH_NUM(1,"MM月dd日"),
    DATE_MINUTE_NUM(25,"yyyyMMddHHmm"),
    DATE_YEAR_MONTH_DAY_NUM(26,"yyyy/MM/dd"),
    DATE_YEAR_MONTH_DAY(27,"yyyy年MM月dd日"),
    DATE_YEAR_MONTH_DAY_DOT(28,"yyyy.MM.dd"),
    DATE_MONTH_DAY_DOT(30,"MM.dd"),
    DATE_YEAR_MONTH(29,"yyyy年MM月");
    //注意月份是 MM
    private int val;
    private String formatter;

    /**
     * Enum constructor: it runs once per constant when the enum class is initialised.
     */
    EnumDateFormatter(int val, String formatter) {
        this.val = val;
        this.formatter = formatter;
    }

    public String getFormatter() {
        return formatter;
    }

    public int getVal() {
        return val;
    }
}
