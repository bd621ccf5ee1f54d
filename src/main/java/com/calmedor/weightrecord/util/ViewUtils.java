/*
 * Stateless helpers for drawing and layout code: density conversion, zero-padded numbers, resource
 * lookup by name, screen width, text bounds, pre-layout measuring and colour choices. dpToPx,
 * getScreenWidth and getString read MainApplication.mContext, so they work only once it is set.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calmedor.weightrecord.MainApplication;

public class ViewUtils {

    public static int dpToPx(float dp) {
        final float scale = MainApplication.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5F);
    }

    public static String twoDigitString(int number) {
        // Any value below 10 gets the prefix, so 3 gives 03, while 12 and 123 keep their digits.
        if (number < 10) {
            return "0" + number;
        }
        return number + "";
    }

    public static String get2DigitNumber(int number) {
        return twoDigitString(number);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getResourceId(Context context, String name, String resType) {
        // getIdentifier returns 0 when no resource of that name and type exists in this package.
        return context.getResources().getIdentifier(name, resType, context.getPackageName());
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) MainApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static String getString(int stringResId) {
        Context mContext = MainApplication.mContext;
        return mContext.getResources().getString(stringResId);
    }

    public static int getTextHeight(Paint p, String str, Rect mBounds) {
        if (TextUtils.isEmpty(str)) return 0;
        // mBounds is overwritten with the tight glyph bounds of the whole string; empty or null
        // text returns 0 without touching it.
        p.getTextBounds(str, 0, str.length(), mBounds);
        return mBounds.bottom - mBounds.top;
    }

    public static int getTextWidth(Paint p, String str, Rect mBounds) {
        if (TextUtils.isEmpty(str)) return 0;
        p.getTextBounds(str, 0, str.length(), mBounds);
        return mBounds.right - mBounds.left;
    }

    /**
     * Measures a view that may not be laid out yet. Missing params count as MATCH_PARENT wide and
     * WRAP_CONTENT high. With a parent spec of 0, a fixed width gives an EXACTLY spec and other
     * widths an unspecified one; a positive height is exact, otherwise UNSPECIFIED lets the view
     * take its own height.
     */
    public static int[] measureView(final View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * increase the color transparency
     *
     * @param alpha  the alpha channel , from 1 to 0
     * @param origin the origin color
     */
    public static int colorWithAlpha(float alpha, int origin) {
        // alpha is scaled to 0..255 and truncated, so 0.5 gives 127; the origin's own alpha is
        // discarded.
        return Color.argb(((int) (alpha * 255)), Color.red(origin), Color.green(origin), Color.blue(origin));
    }

    /**
     * Returns {colour, code}: code 2 when target is above standard, 1 when below, and -1 with
     * colour 0xffffffff when they are exactly equal. goalType 3 swaps the two colours used for
     * above and below.
     */
    public static int[] compareWeightColors(int goalType, float targetWeight, float standardWeight) {
        int[] res = new int[2];
        int textColor;
        int compareResult;
        boolean isCutDown = false;
        if (goalType == 3) {
            isCutDown = true;
        }
        if (targetWeight > standardWeight) {
            textColor = isCutDown ? 0xfff65b4f : 0xff29cb7c;
            compareResult = 2;
        } else {
            float subTarget = targetWeight - standardWeight;
            if (subTarget == 0) {
                textColor = 0xffffffff;
                compareResult = -1;
            } else {
                textColor = isCutDown ? 0xff29cb7c : 0xfff65b4f;
                compareResult = 1;
            }
        }
        res[0] = textColor;
        res[1] = compareResult;
        return res;
    }
}
