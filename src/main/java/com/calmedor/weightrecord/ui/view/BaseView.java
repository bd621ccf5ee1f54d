/*
 * Provides one reusable Paint, Path and Rect per view, each created on first request, plus dp
 * conversion and text measuring. The getters always return the same instance, so settings from an
 * earlier draw carry over. Callers that need a blank object use resetDefaultPaint or
 * resetDefaultPath. createPaint instead returns a new antialiased, dithered Paint each call.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 基础View,提供一些默认的paint以及path等,以避免频繁创建对象
 */

public class BaseView extends View {

    protected Paint defaultPaint;
    protected Path defaultPath;
    protected Rect defaultRect;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
     * density 2.75 is 27.5 + 0.5, which gives 28.
     */
    protected int dpToPx(float dp) {
        return (int) (dp * getContext()
                .getResources()
                .getDisplayMetrics().density + 0.5f);
    }

    protected float dpToPxFloat(float dp) {
        // Adds the same 0.5 but keeps the fraction, so 10 dp at density 2 gives 20.5, not 20.
        return (dp * getContext()
                .getResources()
                .getDisplayMetrics().density + 0.5f);
    }

    protected Paint paintWithColor(int color) {
        // Only the colour is changed on the shared paint; style, stroke and other earlier settings
        // stay as they were.
        Paint paint = getDefaultPaint();
        paint.setColor(color);
        return paint;
    }

    protected int getTextHeight(Paint paint, String text, Rect rect) {
        // Empty or null text returns 0 and leaves rect untouched; otherwise rect is overwritten
        // with the text bounds.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.bottom - rect.top;
    }

    protected int getTextWidth(Paint paint, String text, Rect rect) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.right - rect.left;
    }

    protected Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }


    protected Paint resetDefaultPaint() {
        Paint paint = getDefaultPaint();
        paint.reset();
        return paint;
    }

    protected Paint getDefaultPaint() {
        if (defaultPaint == null) {
            defaultPaint = new Paint();
        }
        return defaultPaint;
    }

    protected Path getDefaultPath() {
        if (defaultPath == null) {
            defaultPath = new Path();
        }
        return defaultPath;
    }

    protected Rect getDefaultRect() {
        if (defaultRect == null) {
            defaultRect = new Rect();
        }
        return defaultRect;
    }

    protected Path resetDefaultPath() {
        Path path = getDefaultPath();
        path.reset();
        return path;
    }
}
