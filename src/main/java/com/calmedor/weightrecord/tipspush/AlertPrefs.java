/*
 * Wraps one private SharedPreferences file, "alertFlags", with static getters and setters for
 * per-type enable flags, an hour and minute pair stored as strings under caller-chosen keys, and a
 * long upload timestamp. The file handle is fetched once and cached, and every setter writes with
 * a synchronous commit.
 */
package com.calmedor.weightrecord.tipspush;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

public class AlertPrefs {

    private static SharedPreferences prefs = null;

    /**
     * Lazily opens and caches the file, so MainApplication.mContext must already be set when this
     * is first called.
     */
    public static SharedPreferences getPrefs() {

        if (prefs == null) {
            prefs = MainApplication.mContext.getSharedPreferences("alertFlags", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    /**
     * A key that was never written reads as enabled.
     */
    public static boolean getAlertEnabled(String type) {
        return getPrefs().getBoolean(type, true);
    }

    /**
     * Unset keys come back as empty strings, which scheduleAlert treats as no time set.
     */
    public static AlertTime getAlertTime(String hourType, String minuteType) {
        AlertTime alertTime = new AlertTime();
        String hour = getPrefs().getString(hourType, "");
        String minute = getPrefs().getString(minuteType, "");
        alertTime.setHour(hour);
        alertTime.setMinute(minute);
        return alertTime;
    }

    public static long getUploadTime() {
        return getPrefs().getLong("uploadtime", 0);
    }

    public static boolean clearPrefs() {
        return getPrefs().edit().clear().commit();
    }

    public static void setAlertEnabled(String type, boolean val) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(type, val);
        editor.commit();
    }

    public static void setAlertTime(String hourType, String hour, String minuteType, String minute) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(hourType, hour);
        editor.putString(minuteType, minute);
        editor.commit();
    }

    public static void setUploadTime(long time) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong("uploadtime", time);
        editor.commit();
    }

}
