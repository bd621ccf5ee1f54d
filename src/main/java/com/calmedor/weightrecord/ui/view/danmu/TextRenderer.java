/*
 * Renders each item's text, with positive like and comment counts shown after inline icons taken
 * from the payload. The text goes into a DynamicLayout cached on the item through a soft
 * reference, which is rebuilt whenever it is missing or has been collected. Drawing moves the
 * canvas to the item's x plus its left padding, and centers the text vertically within its line
 * height. IconSpan places each icon drawable in the middle of the line.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DanmuResponse;

import java.lang.ref.SoftReference;

public class TextRenderer implements DanmuDisplayer {

    /**
     * Shared by every layout built here; each cached DynamicLayout keeps this same paint, which is
     * why the text size is reset at the start of each draw.
     */
    protected TextPaint textPaint;

    public TextRenderer() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setDither(true);
    }

    @Override
    public void drawDanmu(Context context, DanmuBean danmu, Canvas canvas, DanmuContent content) {
        textPaint.setTextSize(danmu.getTextSize());
        DynamicLayout staticLayout = null;
        if (danmu.getLayoutRef() != null) {
            staticLayout = danmu.getLayoutRef().get();
        }
        // Rebuilt when the item has no reference or the referenced layout has been cleared.
        if (staticLayout == null) {
            SpannableString spannableString = null;
            if (danmu.getPayload() != null) {
                DanmuResponse onlineDanmu = (DanmuResponse) danmu.getPayload();
                spannableString = buildSpannable(context, onlineDanmu, danmu);
            } else {
                // Without a payload an empty string is laid out, so the item's own text is not
                // drawn.
                spannableString = new SpannableString("");
            }
            // The width is the ceiling of the desired width, so 123.4 becomes 124 and the text
            // fits on one line. Spacing is a 1x multiplier with 0 extra, and padding is not
            // included.
            staticLayout = new DynamicLayout(spannableString, textPaint,
                    (int) Math.ceil(DynamicLayout.getDesiredWidth(spannableString, textPaint)),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            danmu.setLayoutRef(new SoftReference<>(staticLayout));
        }
        // save and restore keep the translation from affecting the next item drawn on the same
        // canvas.
        canvas.save();
        float y = danmu.computeY(context);
        canvas.translate(danmu.computeX(context, content.getViewWidth(), content.getOffset()) + danmu.getPaddingLeft(),
                y + (danmu.getLineHeight() - danmu.getTextHeight()) / 2f);
        staticLayout.draw(canvas);

        canvas.restore();
    }

    @Override
    public Canvas getCanvas() {
        return null;
    }

    /**
     * Appends two spaces after the text, then "x" plus the count and a space for likes, then "x"
     * plus the count for comments, each only when the count is positive. Each "x" is then covered
     * by an icon. For example, "hi" with 5 likes and 2 comments gives "hi  x5 x2", with spanStart
     * 4 and spanLineStart 7.
     */
    private SpannableString buildSpannable(
                                           Context context,
                                           DanmuResponse onlineDanmu,
                                           DanmuBean danmuBean) {
        SpannableString spannableString;
        StringBuilder text = new StringBuilder();
        text.append(danmuBean.getText());
        text.append("  ");
        int spanStart = 0;
        if (onlineDanmu.getLikeCount() != null && onlineDanmu.getLikeCount() > 0) {
            spanStart = text.length();
            text.append("x");
            text.append(onlineDanmu.getLikeCount() == null ? 0 : onlineDanmu.getLikeCount());
            text.append(" ");
        }
        int spanLineStart = 0;
        if (onlineDanmu.getCommentCount() != null && onlineDanmu.getCommentCount() > 0) {
            spanLineStart = text.length();
            text.append("x");
            text.append(onlineDanmu.getCommentCount() == null ? 0 : onlineDanmu.getCommentCount());
        }

        spannableString = new SpannableString(text);

        //图片和文字的分界线
        if (spanStart > 0) spannableString.setSpan(new IconSpan(context,R.drawable.btn_like_home),
                spanStart, spanStart + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //评论图标和数字之间的分界线
        if (spanLineStart > 0) spannableString.setSpan(new IconSpan(context,R.drawable.btn_comment_home),
                spanLineStart, spanLineStart + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * An image span that draws its drawable centered in the line and reports metrics matching the
     * drawable's height.
     */
    public static class IconSpan extends ImageSpan {
        public IconSpan(final Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            final int height = bottom - top;
            final int txtOffset = (height - b.getBounds().bottom) / 2;//设置图片所处的高度
            canvas.save();
            canvas.translate(x, txtOffset + top);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }
    }

}
