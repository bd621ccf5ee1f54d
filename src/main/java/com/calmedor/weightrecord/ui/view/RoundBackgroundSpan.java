/*
 * getSize reserves the width of the text at 0.85 of the surrounding size, plus side padding. draw
 * fills a pill behind that text, centred vertically on the surrounding text, then draws the text
 * on top. Subclasses can override padding and drawBackground, and can read rect and textColor.
 */
package com.calmedor.weightrecord.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded background, a little smaller than the surrounding text, like a tag.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    protected final int textColor;
    private final int backgroundColor;
    protected final RectF rect = new RectF();

    public RoundBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /**
     * Taken from the full-size paint: 30% of its text size per side, so a 20 px size gives 6 px on
     * each side.
     */
    protected float padding(Paint paint) {
        return paint.getTextSize() * 0.3f;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint small = smaller(paint);
        // Width is measured with the smaller paint; 40 px of small text beside 20 px surrounding
        // text reserves 40 + 12 = 52 px.
        return (int) (small.measureText(text, start, end) + padding(paint) * 2);
    }

    private Paint smaller(Paint paint) {
        Paint small = new Paint(paint);
        small.setTextSize(paint.getTextSize() * 0.85f);
        return small;
    }

    /** Fills the rounded background; a subclass may paint it another way. */
    protected void drawBackground(Canvas canvas, Paint paint) {
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint small = smaller(paint);
        small.setAntiAlias(true);
        Paint.FontMetrics metrics = small.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Middle of the surrounding text, between its ascent and descent around baseline y. The
        // pill is the small text's height plus 2 px above and below, and as wide as getSize.
        float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
        rect.set(x, centerY - textHeight / 2 - 2, x + getSize(paint, text, start, end, null), centerY + textHeight / 2 + 2);
        drawBackground(canvas, small);
        // A subclass's background may put a shader on the shared paint. Clearing it draws the text
        // in plain textColor.
        small.setShader(null);
        small.setColor(textColor);
        // Baseline chosen so the middle of the small text's ascent-to-descent span lands on
        // centerY.
        canvas.drawText(text, start, end, x + padding(paint), centerY - (metrics.ascent + metrics.descent) / 2, small);
    }
}
