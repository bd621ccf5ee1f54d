/*
 * Measures text drawn with a Paint and builds styled strings for custom views: the line height
 * from font metrics, the width of a whole string, and a span that enlarges and recolors the tail
 * of a value.
 */
package com.calmedor.weightrecord.component;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class CustomViewUtil {
    /**
     * 获取文字高度
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so the difference is the full line height, rounded up; for example
        // ascent -28.3 and descent 7.1 give 35.4, returned as 36.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 测量文字宽度
     */
    public static float getTextLength(String text, Paint paint) {
        float textLength = 0;
        if (text != null) {
            textLength = paint.measureText(text, 0, text.length());
        }
        return textLength;
    }

    public static SpannableString setStyleText(String value, int redCount, float size, int color) {
        SpannableString ss = new SpannableString(value);

        // Only the last redCount characters are styled; for "65.5kg" with redCount 2, start is 4
        // and end 6, covering "kg".
        int start = value.length() - redCount;
        int end = value.length();
        ss.setSpan(new RelativeSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
