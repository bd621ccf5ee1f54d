/*
 * Draws a full background ring in ringColor and, over it, an arc of progress times 360 degrees
 * starting at the top. setProgress clamps its input, and both setters ask for a redraw.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring filled clockwise from the top by a fraction from 0 to 1 (a day's sign task done so far).
 */
public class RingProgressView extends View {

    private float progress;
    private int ringColor = 0xFFEEEEEE;
    private int progressColor = 0xFF4FC3F7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The filled share, clamped to 0..1. */
    public void setProgress(float progress) {
        // NaN becomes 0 and values outside 0..1 are clamped, so 1.5 draws a full arc and -0.2
        // none.
        this.progress = Float.isNaN(progress) ? 0f : Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring takes the smaller inner side so it stays round, and the next lines centre it
        // along the other axis. The stroke is a tenth of that side.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size * 0.1f;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        // Shrunk by the stroke on each axis, since the stroke straddles the oval's edge.
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // -90 starts at twelve o'clock, so progress 0.25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(oval, -90, progress * 360, false, paint);
    }
}
