/*
 * Keeps a left and a right value inside [min, max] and maps them linearly to x positions on a
 * track inset by the thumb radius. applyValues is the single path by which the values change: it
 * clamps, orders the pair, redraws and reports to the listener whether a drag caused it. On
 * touch-down the nearer thumb is chosen, moves drive only that thumb, and up or cancel ends the
 * drag.
 */
package com.calmedor.weightrecord.ui.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with two thumbs over a range of values; the left value never passes the right one. The track
 * shows three parts in their own colours: before the left thumb, between the thumbs and after the
 * right thumb (the protein, fat and carbohydrate shares of a nutrient plan).
 */
public class RangeSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private final int[] partColors = {0xFFFFB84D, 0xFFFF8A8A, 0xFF6FCF97};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RangeChangeListener listener;
    // 0 none, 1 left, 2 right
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setRange(float min, float max) {
        // An empty or reversed range is ignored and the old one stays.
        if (max <= min) {
            return;
        }
        this.min = min;
        this.max = max;
        // Current values are clamped into the new range, and the listener is told even when
        // nothing moved.
        setValue(leftValue, rightValue);
    }

    /** Moves the thumbs; the listener hears it as not from the user. */
    public void setValue(float left, float right) {
        applyValues(left, right, false);
    }

    public float getLeftValue() {
        return leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    private void applyValues(float left, float right, boolean fromUser) {
        // Clamp, then order. With range 0 to 100, (80, 20) becomes left 20 and right 80, and (-5,
        // 150) becomes 0 and 100.
        left = Math.max(min, Math.min(max, left));
        right = Math.max(min, Math.min(max, right));
        if (left > right) {
            float swap = left;
            left = right;
            right = swap;
        }
        leftValue = left;
        rightValue = right;
        invalidate();
        // Fires on every call, not only when a value differs.
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float thumbRadius() {
        // The thumb never exceeds the content height. With 40px of content and dp(11) = 33px, the
        // radius is 20.
        return Math.min(dp(11), (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
    }

    private float trackLeft() {
        // The track ends are inset by the radius, so a thumb at min or max is drawn whole.
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        // With range 0 to 100 on a track from 20 to 220, value 25 maps to 20 + 0.25 × 200 = 70.
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        // The 1-pixel floor keeps a track with no width from dividing by zero. An x past either
        // end clamps to min or max; for example, x 270 on that track gives a fraction of 1.25, so
        // the value is 100.
        float fraction = (x - trackLeft()) / Math.max(1f, trackRight() - trackLeft());
        return min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(32), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = dp(4);
        // Four edges bound three parts; with both thumbs together the middle part has no width.
        float[] edges = {trackLeft(), xOf(leftValue), xOf(rightValue), trackRight()};
        for (int i = 0; i < 3; i++) {
            paint.setColor(partColors[i]);
            rect.set(edges[i], cy - half, edges[i + 1], cy + half);
            canvas.drawRect(rect, paint);
        }
        float radius = thumbRadius();
        for (float value : new float[]{leftValue, rightValue}) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(xOf(value), cy, radius, paint);
            // Each thumb is a white disc with a 1dp grey ring; the style goes back to FILL so the
            // next disc and the next frame's track are filled.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(0xFFDDDDDD);
            canvas.drawCircle(xOf(value), cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar does not take the touch.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                // With both thumbs together, a touch on their right side takes the right one.
                dragging = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue)) ? 1 : 2;
                // The parent is asked not to take the gesture, and returning true keeps the rest
                // of it here.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // The left thumb is capped at the right value, so a drag presses it against
                    // the right thumb rather than past it; the swap in applyValues is not needed
                    // on this path.
                    applyValues(Math.min(valueAt(x), rightValue), rightValue, true);
                } else if (dragging == 2) {
                    applyValues(leftValue, Math.max(valueAt(x), leftValue), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A stop is only reported for a drag that began with a down here.
                if (dragging != 0 && listener != null) {
                    listener.onStopTrackingTouch(this, dragging == 1);
                }
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
