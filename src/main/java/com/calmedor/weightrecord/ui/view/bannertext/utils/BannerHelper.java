package com.calmedor.weightrecord.ui.view.bannertext.utils;

import android.content.Context;

import java.util.List;

/**
 * Helpers of the text banners.
 */
public final class BannerHelper {

    private BannerHelper() {
    }

    /** A size in pixels as sp, for TextView.setTextSize. */
    public static int pxToSp(Context context, int px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scaledDensity + 0.5f);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
