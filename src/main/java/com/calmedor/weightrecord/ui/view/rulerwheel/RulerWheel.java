/*
 * Turns horizontal drags into a chosen index. Touch events go to a WheelScroller, whose onScroll
 * callback feeds pixel distances into scrollBy. scrollBy turns whole tick spacings into index
 * steps and keeps the rest in scrollOffset. When the scroller settles or ends, the view either
 * springs back into [minScrollPosition, maxIndex] or moves the leftover offset onto the nearest
 * tick, and only then reports the finish. onDraw paints from currentValue and scrollOffset alone,
 * so each change to them is followed by invalidate.
 */
package com.calmedor.weightrecord.ui.view.rulerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal ruler over a list of labels: tick i stands for labels.get(i), and the value is the
 * index of the tick under the centre mark. Every modType-th tick is long and carries its label
 * (every second one of those when they would crowd), the ticks half way between are medium.
 * Scrolling reports each index change to the ScrollingListener and always ends on a tick.
 */
public class RulerWheel extends View {

    public interface ScrollingListener<T> {
        void onChanged(RulerWheel wheel, T oldValue, T newValue);

        void onScrollingStarted(RulerWheel wheel);

        void onScrollingFinished(RulerWheel wheel);
    }

    private List<String> labels = new ArrayList<>();
    private int currentValue;
    /**
     * Lower bound that a finished scroll is sprung back to; setData also clamps its initial value
     * to it.
     */
    private int minScrollPosition;
    /**
     * Count of ticks between labelled long ticks.
     */
    private int modType = 10;
    // Pixel shift of the drawing within one tick spacing.
    private int scrollOffset;
    /**
     * Pixels between neighbouring ticks.
     */
    private int lineDivider;
    private int longLineLength;
    private int mediumLineLength;
    private int shortLineLength;
    private int lineColor = 0xFFCCCCCC;
    private int textColor = 0xFF999999;
    private int markLineColor = 0xFF333333;
    private int markLineStartColor = 0xFF333333;
    private int markLineEndColor = 0xFF333333;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF markRect = new RectF();
    /**
     * True from a reported start until its finish report, so each onScrollingStarted is followed
     * by at most one onScrollingFinished.
     */
    private boolean scrolling;
    /**
     * Set once this gesture has moved more sideways than up or down; cleared on up or cancel.
     */
    private boolean horizontalDrag;
    private float downX;
    private float downY;
    @SuppressWarnings("rawtypes")
    private ScrollingListener scrollingListener;
    private final WheelScroller scroller;

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineDivider = dp(8);
        longLineLength = dp(28);
        mediumLineLength = dp(22);
        shortLineLength = dp(17);
        linePaint.setStrokeWidth(dp(1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(14));
        scroller = new WheelScroller(context, new WheelScroller.ScrollListener() {
            @Override
            public void onScrollBegin() {
                // Reports a start only once per scroll, however often the scroller begins again,
                // for example while rounding to a tick.
                if (!scrolling) {
                    scrolling = true;
                    notifyStarted();
                }
            }

            @Override
            public void onScroll(int distance) {
                scrollBy(distance);
            }

            @Override
            public void onScrollSettled() {
                if (snapBackIfOutOfRange()) {
                    return;
                }
                // Round the rest of a step to the nearest tick.
                if (Math.abs(scrollOffset) > 1) {
                    // With lineDivider 16: offset -10 is past -8 and scrolls by 16 - 10 = 6,
                    // offset 10 scrolls by 10 - 16 = -6, and offset 5 scrolls by 5. For an odd
                    // spacing, the integer half rounds down.
                    if (scrollOffset < -lineDivider / 2) {
                        scroller.smoothScrollBy(lineDivider + scrollOffset, 0);
                    } else if (scrollOffset > lineDivider / 2) {
                        scroller.smoothScrollBy(scrollOffset - lineDivider, 0);
                    } else {
                        scroller.smoothScrollBy(scrollOffset, 0);
                    }
                } else {
                    // Within a pixel of a tick: the offset is cleared and the end is reported.
                    finishScrolling();
                }
            }

            @Override
            public void onScrollEnd() {
                // The range check runs here too, so a scroll that ends past either bound is
                // brought back before any finish report.
                if (snapBackIfOutOfRange()) {
                    return;
                }
                finishScrolling();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private int maxIndex() {
        // 0 for an empty list, so the clamps that use it still have a valid upper bound.
        return Math.max(0, labels.size() - 1);
    }

    /** Shows labels and puts the tick value (an index into labels) under the mark. */
    public void setData(int value, List<String> labels) {
        this.labels = labels == null ? new ArrayList<>() : labels;
        // For example, value 120 with 101 labels becomes 100, and value -4 with minScrollPosition
        // 0 becomes 0.
        currentValue = Math.max(minScrollPosition, Math.min(value, maxIndex()));
        // The offset is cleared so that the new value sits exactly under the mark.
        scrollOffset = 0;
        invalidate();
    }

    /** The index of the tick under the centre mark. */
    public int getValue() {
        // currentValue may run past either end while a scroll overshoots; callers still get an
        // index inside the list.
        return Math.max(0, Math.min(currentValue, maxIndex()));
    }

    /** Moves the mark to value at once and reports the change. */
    public void setDefault(int value) {
        int old = getValue();
        currentValue = Math.max(0, Math.min(value, maxIndex()));
        scrollOffset = 0;
        // old is read before the change, and notifyChanged stays silent when the index did not
        // move.
        notifyChanged(old, getValue());
        invalidate();
    }

    /** The smallest index scrolling may end on. */
    public void setMinScrollPosition(int position) {
        minScrollPosition = position;
    }

    public int getModType() {
        return modType;
    }

    public void setModType(int modType) {
        // At least 1, because onDraw takes remainders by modType.
        this.modType = Math.max(1, modType);
        invalidate();
    }

    /** Space between two ticks, in pixels. */
    public void setLineDivder(int divider) {
        // At least 1, because scrollBy and onDraw divide by it.
        lineDivider = Math.max(1, divider);
        invalidate();
    }

    /** Lengths of the long, medium and short ticks, in pixels. */
    public void setLineSizes(int longLength, int mediumLength, int shortLength) {
        longLineLength = longLength;
        mediumLineLength = mediumLength;
        shortLineLength = shortLength;
        invalidate();
    }

    public void setmarkLineColor(int color) {
        markLineColor = color;
        invalidate();
    }

    public void setMarkLineStartColor(int color) {
        markLineStartColor = color;
        invalidate();
    }

    public void setMarkLineEndColor(int color) {
        markLineEndColor = color;
        invalidate();
    }

    public void setScrollingListener(ScrollingListener<?> listener) {
        scrollingListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void notifyChanged(int oldValue, int newValue) {
        // Only real changes are reported; the ints are boxed as Integer for the raw listener.
        if (scrollingListener != null && oldValue != newValue) {
            scrollingListener.onChanged(this, oldValue, newValue);
        }
    }

    private void notifyStarted() {
        if (scrollingListener != null) {
            scrollingListener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        scrollOffset = 0;
        invalidate();
        // A finish is only reported when a start was reported, even though the offset is always
        // cleared.
        if (scrolling) {
            scrolling = false;
            if (scrollingListener != null) {
                scrollingListener.onScrollingFinished(this);
            }
        }
    }

    // Dragging right moves to smaller indices.
    private void scrollBy(int distance) {
        scrollOffset += distance;
        // Integer division truncates toward zero. With lineDivider 16, an offset of 5 plus a
        // distance of 30 gives 35, so count is 2, the value drops by 2 and 3 pixels remain. An
        // offset of -20 gives count -1, the value rises by 1 and -4 remains. The offset therefore
        // stays strictly between -lineDivider and lineDivider.
        int count = scrollOffset / lineDivider;
        if (count != 0) {
            int old = getValue();
            currentValue -= count;
            scrollOffset -= count * lineDivider;
            // A few ticks of overshoot are allowed before a fling is cut; it is snapped back after.
            if (currentValue < minScrollPosition - 3 || currentValue > maxIndex() + 3) {
                scroller.abortScroll();
            }
            // The new value is reported no lower than minScrollPosition, so an overshoot below it
            // is not passed on to the listener.
            notifyChanged(old, Math.max(minScrollPosition, getValue()));
        }
        invalidate();
    }

    private boolean snapBackIfOutOfRange() {
        // delta is the overshoot in pixels. With maxIndex 50, currentValue 52 and lineDivider 16
        // it is 32; below the minimum it is negative.
        int delta = 0;
        if (currentValue < minScrollPosition) {
            delta = (currentValue - minScrollPosition) * lineDivider;
        } else if (currentValue > maxIndex()) {
            delta = (currentValue - maxIndex()) * lineDivider;
        }
        if (delta != 0) {
            // The offset is dropped first, so the spring-back covers whole ticks only.
            scrollOffset = 0;
            scroller.smoothScrollBy(-delta, 100);
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent; the height wraps to 80dp, room for the ticks, labels and
        // mark, plus the vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(dp(80) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerX = getPaddingLeft() + width / 2f;
        int top = getPaddingTop();
        // Labels every modType ticks when they are at least 40dp apart, otherwise every second
        // one. At density 1, a spacing of 3 with modType 10 gives 30 < 40, so labels appear every
        // 20 ticks.
        int labelEvery = modType * lineDivider >= dp(40) ? modType : modType * 2;
        // Ticks drawn on each side of the centre: enough to cover half the width, plus two so that
        // ticks moved in by scrollOffset are not left out.
        int half = (int) Math.ceil(width / 2f / lineDivider) + 2;
        for (int i = currentValue - half; i <= currentValue + half; i++) {
            // Indices outside the list draw nothing, so the ruler shows blank space during an
            // overshoot.
            if (i < 0 || i > maxIndex()) {
                continue;
            }
            // Tick i sits (i - currentValue) spacings from the centre, moved by scrollOffset; a
            // positive offset shifts every tick to the right.
            float x = centerX + (i - currentValue) * lineDivider + scrollOffset;
            if (x < getPaddingLeft() || x > getWidth() - getPaddingRight()) {
                continue;
            }
            // Ticks fade towards the ends of the ruler.
            int alpha = (int) (255 * Math.max(0.15f, 1f - Math.abs(x - centerX) / (width / 2f)));
            linePaint.setColor(lineColor);
            linePaint.setAlpha(alpha);
            int length;
            if (i % labelEvery == 0) {
                length = longLineLength;
                textPaint.setColor(textColor);
                textPaint.setAlpha(alpha);
                // The label's baseline sits 20dp below the end of the long tick, centred on it.
                canvas.drawText(labels.get(i), x, top + length + dp(20), textPaint);
            } else if (modType > 1 && i % modType == 0 || modType % 2 == 0 && i % (modType / 2) == 0) {
                length = mediumLineLength;
            } else {
                length = shortLineLength;
            }
            canvas.drawLine(x, top, x, top + length, linePaint);
        }
        float markWidth = dp(2);
        markRect.set(centerX - markWidth / 2, top, centerX + markWidth / 2, top + longLineLength + dp(4));
        // The gradient runs from the mark's top to its bottom, and a new shader is built on each
        // draw.
        markPaint.setShader(new LinearGradient(0, markRect.top, 0, markRect.bottom,
                markLineStartColor, markLineEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(markRect, markWidth, markWidth, markPaint);
        // The shader is cleared so that the dot at the foot of the mark takes the flat
        // markLineColor.
        markPaint.setShader(null);
        markPaint.setColor(markLineColor);
        canvas.drawCircle(centerX, markRect.bottom, markWidth * 1.5f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or holding no labels, events are consumed without scrolling.
        if (!isEnabled() || labels.isEmpty()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly sideways drag keeps the parent from taking the gesture.
                if (!horizontalDrag && Math.abs(event.getY() - downY) < Math.abs(event.getX() - downX)) {
                    horizontalDrag = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives interception back to the parent when the gesture ends.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                horizontalDrag = false;
                break;
            default:
                break;
        }
        // Every event, including down, reaches the scroller, and its answer is the return value.
        return scroller.handleTouch(event);
    }
}
