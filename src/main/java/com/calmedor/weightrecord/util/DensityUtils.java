/*
 * Converts between dp, sp and pixel sizes using a DisplayMetrics density, and reads the display's
 * size in pixels. The int conversions round to the nearest pixel by adding 0.5 before truncating,
 * while the float variants return the raw product or quotient. The overloads without a Context
 * read Resources.getSystem(), so they follow the device density rather than any per-Context
 * configuration.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Rounds half up for positive values: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
            // 28 px.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * dp to px at the device's density, rounded as dp2px(Context, float).
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static float dp2pxFloat(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // No rounding is applied, so callers get fractional pixels.
        return (dpValue * scale);
    }

    public static Point getScreenSize(Context context) {
        Point dim = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills the Point with the default display's size as reported by Display.getSize, which
        // can leave out system decorations.
        Display display = wm.getDefaultDisplay();
        display.getSize(dim);
        return dim;
    }

    public static int getScreenWidth(Context context) {
        // A null context yields width 0 rather than an exception.
        if (context == null) {
            return 0;
        } else {
            WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
    }

    public static float px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }

    public static float px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the same px value gives fewer sp
        // when fonts are enlarged.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }

    public static int sp2px(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        float spValue = sp;
        // Rounded like dp2px: 14sp at scaledDensity 3.0 gives 42.0 + 0.5 = 42.5, truncated to 42.
        return (int) (spValue * scale + 0.5f);
    }

}
