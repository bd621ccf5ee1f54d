package com.ly.garsadex.utils;

import android.util.Log;

/**
 * Log output for the app and its libraries, on android.util.Log. Messages go out while
 * DevUtils's debug switch is on; errors always do.
 */
public class LogUtils {

    private static final String TAG = "WeightRecord";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (DevUtils.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
