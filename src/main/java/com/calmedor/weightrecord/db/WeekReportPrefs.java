/*
 * Reads and writes the week-report red-dot day numbers and the closed flags for the height,
 * up-report and guide banners, all in one private SharedPreferences file. Each accessor fetches
 * the file again through getPrefs. Each setter commits synchronously, so a read right after a set
 * returns the new value.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

/**
 * 周报prefs文件
 */

public class WeekReportPrefs {

    public static final String PREFS_NAME = "week_report";
    public final static String KEY_RED_DOT_DATENUM = "red_dot_datenum";
    public final static String KEY_HOME_RED_DOT_DATENUM = "home_red_dot_datenum";

    public final static String KEY_IS_CLOSE_HEIGHT = "is_close_height";
    public final static String KEY_IS_CLOSE_UP_REPORT = "is_close_up_report";
    /**
     * The stored key string must stay exactly as written, or values saved earlier under it are no
     * longer found.
     */
    public final static String KEY_IS_CLOSE_REPORT_GUIDE_RED_DOT = "is_close_report_guide_red_dor";

    public static boolean isReportGuideRedDotClosed() {
        return getPrefs().getBoolean(KEY_IS_CLOSE_REPORT_GUIDE_RED_DOT, false);
    }

    /**
     * Returns 0 when nothing was stored yet, so 0 means no day number has been recorded.
     */
    public static int getHomeRedDotDateNum() {
        return getPrefs().getInt(KEY_HOME_RED_DOT_DATENUM, 0);
    }

    public static boolean isHeightClosed() {
        return getPrefs().getBoolean(KEY_IS_CLOSE_HEIGHT, false);
    }

    public static boolean isUpReportClosed() {
        return getPrefs().getBoolean(KEY_IS_CLOSE_UP_REPORT, false);
    }

    /**
     * MainApplication.mContext must be set before any accessor runs. Android caches the
     * SharedPreferences instance per name, so calling this on every access does not reopen the
     * file.
     */
    public static SharedPreferences getPrefs() {
        return MainApplication.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return dateNum
     */
    public static int getRedDotDateNum() {
        return getPrefs().getInt(KEY_RED_DOT_DATENUM, 0);
    }

    /**
     * The argument is stored as the closed flag, whatever its name suggests. commit() blocks until
     * the write is done, and its success result is ignored.
     */
    public static void setReportGuideRedDotClosed(boolean isShow) {
        getPrefs().edit().putBoolean(KEY_IS_CLOSE_REPORT_GUIDE_RED_DOT, isShow).commit();
    }

    public static void setHomeRedDotDateNum(int num) {
        getPrefs().edit().putInt(KEY_HOME_RED_DOT_DATENUM, num).commit();
    }

    public static void setHeightClosed(boolean isShow) {
        getPrefs().edit().putBoolean(KEY_IS_CLOSE_HEIGHT, isShow).commit();
    }

    public static void setUpReportClosed(boolean isShow) {
        getPrefs().edit().putBoolean(KEY_IS_CLOSE_UP_REPORT, isShow).commit();
    }

    public static void setRedDotDateNum(int num) {
        getPrefs().edit().putInt(KEY_RED_DOT_DATENUM, num).commit();
    }
}
