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

    /**
     * Delete runnables that are already posted still run later, which does no harm.
     */
    public static void clearArrays() {
        clickViewArray.clear();
    }


}
