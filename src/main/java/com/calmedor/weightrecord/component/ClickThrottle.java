/*
 * Rejects clicks that come too soon after an earlier one, using the current time in milliseconds.
 * checkViewRepeatClick keeps a separate timestamp on each view. The other two methods share one
 * static timestamp, so a click accepted anywhere blocks every caller for the interval.
 */
package com.calmedor.weightrecord.component;

import android.view.View;

import java.util.Calendar;

/**
 * 双击判断工具类
 */
public class ClickThrottle {
    private static long lastClickTime;

    private final static int CLICK_INTERVAL_MS = 2000;

    /**
     * Returns true for a repeat. The last click time is stored in the view's tag under its own id.
     * The tag is updated on every call, even a rejected one, so steady tapping keeps extending the
     * window. On the first call the tag is null, the stored time counts as 0, and the call returns
     * false.
     */
    public static boolean checkViewRepeatClick(View v, int clickIntervalMillis) {
        Object tag = v.getTag(v.getId());
        long time = tag == null ? 0 : (long) tag;

        long currentTime = Calendar.getInstance().getTimeInMillis();
        v.setTag(v.getId(), currentTime);
        return (currentTime - time < clickIntervalMillis) ? true : false;
    }

    /**
     * 是否是可以点击的
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        // Only an accepted click moves lastClickTime. With 2000 ms, clicks at 10000, 11500 and
        // 12000 give allowed, rejected, allowed.
        if (time - lastClickTime >= CLICK_INTERVAL_MS) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    public static boolean isClickAllowedAfter(long interval) {
        long time = System.currentTimeMillis();
        // Shares lastClickTime with isClickAllowed, so the two methods throttle each other.
        if (time - lastClickTime >= interval) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
