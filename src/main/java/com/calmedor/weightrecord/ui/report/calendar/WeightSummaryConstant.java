/*
 * Shared keys and int codes for the summary screens: intent extra names, data types, date windows,
 * time-of-day line types and detail drawable types. It also holds SQL fragments that filter rows
 * by hour.
 */
package com.calmedor.weightrecord.ui.report.calendar;

public class WeightSummaryConstant {
    public static final String FAMILY_MEMBER_BEAN = "FAMILY_MEMBER_BEAN";
    public static final String FAMILY_MEMBER_MEMBER = "FAMILY_MEMBER_MEMBER";

    /**
     * 数据维度选择
     */
    public static final int SHOW_DATA_TYPE_WEIGHT = 1000;
    public static final int SHOW_DATA_TYPE_FAT = 1001;
    public static final int SHOW_DATA_TYPE_MUSCLE = 1002;
    /**
     * 全部天前几天
     */
    public static final int SHOW_DATE_RECENT_DAYS_7 = 6;
    /**
     * Each value is one less than the day count in its name. For example, a start 6 days before an
     * end date gives a 7-day inclusive range.
     */
    public static final int SHOW_DATE_RECENT_DAYS_30 = 29;
    public static final int SHOW_DATE_RECENT_DAYS_90 = 89;
    /**
     * 根据早中晚
     */
    public static final int SHOW_LINE_TYPE_ALL = 100;
    public static final int SHOW_LINE_TYPE_MORN = 101;
    public static final int SHOW_LINE_TYPE_NOON = 102;
    public static final int SHOW_LINE_TYPE_NIGHT = 103;

    /**
     * 体重总览详情点击某一天的列表
     */
    public static final String WEIGHT_SUMMARY_DETAIL_INTENT_NAME_DATE_NUM = "DATE_NUM";
    public static final int WEIGHT_SUMMARY_DETAIL_NO_DATE_NUM = -1;
    public static final int WEIGHT_SUMMARY_DETAIL_DRAWABLE_TYPE_MORNING = 2000;
    public static final int WEIGHT_SUMMARY_DETAIL_DRAWABLE_TYPE_AFTERNOON = 2001;
    public static final int WEIGHT_SUMMARY_DETAIL_DRAWABLE_TYPE_NIGHT = 2002;


    /**
     * Each fragment begins with AND so it can be appended to an existing WHERE clause, and it
     * filters column c_16 by hour: 0–11, 12–17 and 18–23. The doubled %% becomes a single % only
     * after String.format, so a fragment must go through a format call before it reaches SQLite.
     */
    public static final String DB_QUERY_MORN = " AND CAST(STRFTIME('%%H',c_16) AS INT) >= 0 AND CAST(STRFTIME('%%H',c_16) AS INT) < 12";
    public static final String DB_QUERY_NOON = " AND CAST(STRFTIME('%%H',c_16) AS INT) >= 12 AND CAST(STRFTIME('%%H',c_16) AS INT) < 18";
    public static final String DB_QUERY_NIGHT = " AND CAST(STRFTIME('%%H',c_16) AS INT) >= 18 AND CAST(STRFTIME('%%H',c_16) AS INT) < 24";
}
