/*
 * Pairs a numeric code with a SimpleDateFormat pattern string for DateUtils2. The codes are not
 * unique: 1, 2 and 26 each belong to two constants. getVal therefore cannot identify a constant,
 * and only getFormatter tells them apart.
 */
package com.fenvatia.library.util;

public enum EnumDateFormatter {

    /**
     * DATE_NUM_YEAR and DATE_NUM_2 share the pattern yy. DATE_WEEK_NUM uses E, which prints the
     * locale's short day name rather than a number.
     */
    DATE_STR(1, "yyyy-MM-dd")
    ,DATE_NUM(2, "yyyyMMdd")
    ,DATE_NUM_YEAR(2, "yy")
    ,DATE_TIME_STR(3, "yyyy-MM-dd HH:mm:ss")
    ,DATE_TIME_NUM(4, "yyyyMMddHHmmss")
    ,DATE_HOUR_STR(5, "yyyy-MM-dd-HH")
    ,DATE_HOUR_NUM(6, "yyyyMMddHH")
    ,DATE_TIME_HOUR_STR(7, "HH:mm:ss")
    ,DATE_TIME_HOUR_NUM(8, "HHmmss")
    ,DATE_TIME_LONG_STR(9, "yyyy-MM-dd HH:mm:ss:SS")
    ,DATE_TIME_LONG_NUM(10, "yyyyMMddHHmmssSS")
    ,DATE_NUM_2(11, "yy")

    ,DATE_YEAR_NUM(20, "yyyy")
    ,DATE_MOTH_NUM(21, "MM")
    ,DATE_DAY_NUM(22, "dd")
    ,DATE_WEEK_NUM(23, "E")
    ,DATE_TIME_HOUR_SHORT_STR(24, "HH:mm")
    ,DATE_MONTH_NUM(1, "MM月dd日")
    ,DATE_MINUTE_NUM(25, "yyyyMMddHHmm") // 201612150959
    ,DATE_TIME_MM_STR(26, "yyyy-MM-dd HH:mm") // 2016-12-15 09:59
    ,DATE_TIME_YYYYMM_STR(26, "yyyy年MM月") // 2016年12月
    ;

    private int val;

    private String formatter;

    private EnumDateFormatter(int val, String formatter) {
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
