package com.calmedor.weightrecord.component;

import android.util.SparseBooleanArray;

import com.calmedor.weightrecord.ui.base.UiManager;

public class ClickUtils {
    private static final SparseBooleanArray clickViewArray = new SparseBooleanArray();

    public static boolean isFastDoubleClick(final int viewId) {
        return !isClickable(viewId, 300);
    }

    public static boolean isSlowDoubleClick(final int viewId) {
        return !isClickable(viewId, 500);

    }

    public static boolean isClickable(final int viewId) {
        return isClickable(viewId, 1000);
    }

    /**
     * Returns true only for the first call per viewId within interval ms, and locks that id until
     * the posted runnable deletes it. Callers should act only on true.
     */
    public static boolean isClickable(final int viewId, int interval) {
        if (clickViewArray.get(viewId, false)) {
            return false;
        }

        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                clickViewArray.delete(viewId);
            }
        },interval);
        clickViewArray.put(viewId, true);

        return true;
    }

    /** Same guard as isFastDoubleClick: true when the view was tapped within the last 300 ms. */
    public static boolean isFastClick(final int viewId) {
        return isFastDoubleClick(viewId);
    }

    /** Same guard as isClickable: true for the first tap of the view within the interval. */
    public static boolean isValidClick(final int viewId) {
        return isClickable(viewId);
    }

    public static boolean isValidClick(final int viewId, int interval) {
        return isClickable(viewId, interval);
    }

    /** Records a tap of the view for the guard (the answer is not needed). */
    public static void handleClick(final int viewId) {
        isFastDoubleClick(viewId);
    }

    /**
     * Delete runnables that are already posted still run later, which does no harm.
     */
    public static void clearArrays() {
        clickViewArray.clear();
    }


}
