/*
 * Keeps week-report flags and date numbers in their own SharedPreferences file, "week_report",
 * apart from the file UserSettingSharePreference uses, with one save/get pair per key. Writes
 * commit synchronously; the booleans read false and the date numbers read 0 when nothing is
 * stored.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

public class WeekReportSharePreference {
    /**
     * Used here as the preferences file name, not as a key inside a file.
     */
    public static final String USER_SETTING = "week_report";

    public static SharedPreferences getSharePreference() {
        return MainApplication.mContext.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
    }

    public static final String KEY_IS_CLOSE_NOT_HEIGHT = "is_close_height";

    public static void saveIsShowCloseNotHeight(boolean isClose) {
        getSharePreference().edit().putBoolean(KEY_IS_CLOSE_NOT_HEIGHT, isClose).commit();
    }

    public static boolean getIsShowCloseNotHeight() {
        return getSharePreference().getBoolean(KEY_IS_CLOSE_NOT_HEIGHT, false);
    }

    public static final String KEY_IS_CLOSE_UO_WEEK_NOT_REPORT = "is_close_up_report";

    public static void saveIsShowCloseNotUpReport(boolean isClose) {
        getSharePreference().edit().putBoolean(KEY_IS_CLOSE_UO_WEEK_NOT_REPORT, isClose).commit();
    }

    public static boolean getIsShowCloseNotUpReport() {
        return getSharePreference().getBoolean(KEY_IS_CLOSE_UO_WEEK_NOT_REPORT, false);
    }

    public static final String KEY_WEEK_REPORT_RED_DOT_DATENUM = "red_dot_datenum";

    /**
     * The report page and the home screen keep separate date numbers under different keys, so
     * saving one leaves the other unchanged.
     */
    public static void saveWeekReportRedDotDatenum(int datenum) {
        getSharePreference().edit().putInt(KEY_WEEK_REPORT_RED_DOT_DATENUM, datenum).commit();
    }

    public static int getWeekReportRedDotDatenum() {
        return getSharePreference().getInt(KEY_WEEK_REPORT_RED_DOT_DATENUM, 0);
    }


    public static final String KEY_HOME_WEEK_REPORT_RED_DOT_DATENUM = "home_red_dot_datenum";

    public static void saveHomeWeekReportRedDotDatenum(int datenum) {
        getSharePreference().edit().putInt(KEY_HOME_WEEK_REPORT_RED_DOT_DATENUM, datenum).commit();
    }

    public static int getHomeWeekReportRedDotDatenum() {
        return getSharePreference().getInt(KEY_HOME_WEEK_REPORT_RED_DOT_DATENUM, 0);
    }

    public static final String KEY_WEEK_REPORT_GUIDE_RED_DOT = "is_close_report_guide_red_dor";

    /**
     * @return 是否显示过
     */
    public static boolean getGuideRedDot() {
        // Reads false until saveGuideRedDot stores a value.
        return getSharePreference().getBoolean(KEY_WEEK_REPORT_GUIDE_RED_DOT, false);
    }
    public static void saveGuideRedDot(boolean isShow) {
         getSharePreference().edit().putBoolean(KEY_WEEK_REPORT_GUIDE_RED_DOT,isShow).commit();
    }
}
