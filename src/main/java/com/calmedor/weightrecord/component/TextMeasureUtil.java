/*
 * Measures text drawn with a Paint and builds a span that restyles the tail of a string. The
 * helpers are independent static functions with no shared state.
 */
package com.calmedor.weightrecord.component;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 用来测量TextView中字符串的高度||宽度
 */
public class TextMeasureUtil {

    /**
     * 根据Paint获取Text在这个Paint下的文字高度
     */
    public static float getFontHeight(final Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height. For example, ascent
        // -28.5 and descent 7.2 give 35.7, rounded up to 36.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 根据Paint获取一串文字在该Paint下的宽度
     */
    public static float measureTextWidth(final String text, final Paint paint) {
        // A null string measures as 0 instead of failing.
        return text != null ? paint.measureText(text, 0, text.length()) : 0;
    }

    /**
     * 末尾len个字设置不同大小和颜色
     */
    public static SpannableString buildScaledSpan(String originStr, int len, float sizeScale,int color) {
        SpannableString spannableString = new SpannableString(originStr);
        // len must be between 0 and the string length. For "65.3kg" with len 2, subLen is 4, and
        // both spans cover "kg", from index 4 to 6.
        int subLen = originStr.length() - len;
        spannableString.setSpan(new RelativeSizeSpan(sizeScale), subLen, originStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), subLen, originStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
