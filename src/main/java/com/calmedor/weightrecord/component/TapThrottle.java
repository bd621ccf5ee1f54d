/*
 * Blocks repeated taps using the current time in milliseconds, with a 500 ms default.
 * checkViewRepeatTap keeps a timestamp on each view. isTapAllowed and isTapAllowedAfter share one
 * static lastTapTime, separate from ClickThrottle's.
 */
package com.calmedor.weightrecord.component;

import android.view.View;

import java.util.Calendar;

/**
 * 防重复点击工具类
 */
public class TapThrottle {
    private static long lastTapTime;

    private final static int TAP_INTERVAL_MS = 500;

    /**
     * Returns true for a repeat. Every call overwrites the view's tag with the current time, so a
     * rejected tap also restarts the window. On the first call the missing tag counts as 0, so the
     * call returns false.
     */
    public static boolean checkViewRepeatTap(View v, int clickIntervalMillis) {
        Object tag = v.getTag(v.getId());
        long time = tag == null ? 0 : (long) tag;

        long currentTime = Calendar.getInstance().getTimeInMillis();
        v.setTag(v.getId(), currentTime);
        return (currentTime - time < clickIntervalMillis) ? true : false;
    }

    /**
     * 是否可以点击
     */
    public static boolean isTapAllowed() {
        long time = System.currentTimeMillis();
        // The timestamp moves only on success. Taps at 1000, 1300 and 1500 give allowed, rejected,
        // allowed.
        if (time - lastTapTime >= TAP_INTERVAL_MS) {
            lastTapTime = time;
            return true;
        }
        return false;
    }

    /**
     * 是否可以点击
     * 自定义防重复时间
     */
    public static boolean isTapAllowedAfter(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastTapTime >= interval) {
            lastTapTime = time;
            return true;
        }
        return false;
    }

}
