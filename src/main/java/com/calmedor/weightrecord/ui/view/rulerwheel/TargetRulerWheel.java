/*
 * Draws a horizontal weight ruler. currentValue is an integer step index, and every weight shown
 * is that index times unitScale, so with 0.5 index 131 reads 65.5. Touch events go to a
 * WheelScroller, whose pixel deltas come back through scrollListener into scrollBy. There, whole
 * multiples of pixelsPerStep move the index, and the remainder stays in scrollOffset to shift the
 * drawing. When a gesture stops, onScrollSettled glides to the nearest tick and onScrollEnd clears
 * the offset; both first pull an index that ran past minValue or maxValue back inside. configure
 * supplies the colour thresholds, the unit and the final maxValue; until it runs, all thresholds
 * are 0 and every tick takes colors[0].
 */
package com.calmedor.weightrecord.ui.view.rulerwheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.target.HealthCalculator;

public class TargetRulerWheel extends View {
    public static final String TAG = "TargetRulerWheel";

    /**
     * downX and downY hold the ACTION_DOWN point. isHorizontalDrag becomes true once a move is
     * wider than tall, and stays set until up or cancel.
     */
    private float downX;
    private float downY;
    private boolean isHorizontalDrag;

    private int unit;
    private int decimalLength;

    private int textSize = ViewUtil.dpToPxValue(14);
    private int strokeWidth = ViewUtil.dpToPxValue(2);
    private int textColor = getResources().getColor(com.calmedor.weightrecord.R.color.gray_text);
    private int markLineColor = getResources().getColor(com.calmedor.weightrecord.R.color.black);
    /**
     * Tick colours by weight band, matched by position to thresholds. A weight below thresholds[0]
     * gets colors[0] and each later band the next colour; a weight at or above thresholds[3] falls
     * back to colors[0].
     */
    private int[] colors = {-8789149, -13578106, -277990, -363164};
    private float[] thresholds = new float[colors.length];

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Weight per step index. Drawing, listener values and configure's maxValue all multiply or
     * divide by it.
     */
    private float unitScale = 0.5f;

    public interface OnWheelListener<T> {

        void onValueChanged(TargetRulerWheel wheel, T oldValue, T newValue);

        void onScrollStopped(TargetRulerWheel wheel);

        void onScrollStarted(TargetRulerWheel wheel);

    }

    /**
     * Held as a raw type, so onValueChanged receives boxed Float weights, each unitScale times a
     * clamped index.
     */
    private OnWheelListener wheelListener;
    WheelScroller.ScrollListener scrollListener;
    private WheelScroller scroller;
    /**
     * scrolling is set in onScrollBegin and lets onScrollEnd send onScrollStopped. scrollOffset is
     * the pixel shift left after whole steps are taken out, so scrollBy keeps its magnitude below
     * pixelsPerStep.
     */
    private boolean scrolling;
    private int scrollOffset;

    // attrs
    private int defaultColor;
    private int longLineLength;// 长线长度
    private int longColor;
    private int mediumLineLength;// 中线长度
    private int mediumColor;
    private int shortLineLength;// 短线长度
    private int shortColor;
    private int markWidth;
    private int markHeight;
    private int longLineWidth;
    private int mediumLineWidth;
    private int shortLineWidth;
    private int maxValue;
    private int minValue;
    private int currentValue;
    private int pixelsPerStep;// 两个单位间的像素差距
    private float zeroTextWidth;


    public TargetRulerWheel(Context context) {
        this(context, null);
    }

    public TargetRulerWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetRulerWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 通过触摸事件获取滚动距离并通过这个距离移动控件
        scrollListener = new WheelScroller.ScrollListener() {

            // Runs when the settle phase finishes. An index outside the range starts a snap-back
            // and returns early; otherwise the leftover sub-step offset is dropped so the ruler
            // redraws exactly on a tick.
            @Override
            public void onScrollEnd() {
                if (snapBackIfOutOfRange()) {
                    return;
                }

                if (scrolling) {
                    notifyScrollStopped();
                    scrolling = false;
                }
                scrollOffset = 0;
                invalidate();
            }

            @Override
            public void onScrollSettled() {
                if (snapBackIfOutOfRange()) {
                    return;
                }
                // Picks the nearest tick for the leftover offset. The scroller reports the
                // negative of the distance given to smoothScrollBy. With pixelsPerStep 8, an
                // offset of -6 asks for 2, receives -2, reaches -8 and raises the index by one. An
                // offset of 6 asks for -2 and lowers it by one, and an offset of 3 asks for 3 and
                // returns to 0. Offsets of -1, 0 or 1 count as already on a tick.
                if (Math.abs(scrollOffset) > 1) {
                    if(scrollOffset < -pixelsPerStep/2){
                        scroller.smoothScrollBy(pixelsPerStep + scrollOffset,0);
                    }else if(scrollOffset > pixelsPerStep/2){
                        scroller.smoothScrollBy(scrollOffset - pixelsPerStep,0);
                    }else {
                        scroller.smoothScrollBy(scrollOffset,0);
                    }
                } else {
                    notifyScrollStopped();
                }
            }

            @Override
            public void onScrollBegin() {
                // Marks the scroll as running so onScrollEnd sends onScrollStopped.
                scrolling = true;
                notifyScrollStarted();
            }

            @Override
            public void onScroll(int distance) {
                scrollBy(distance);
            }
        };
        scroller = new WheelScroller(context, scrollListener);

        // The typed array is recycled only at the end of the constructor, after every attribute
        // read.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.a1);

        defaultColor = ta.getColor(R.styleable.a1_defaultLineColor,
                Color.BLACK);

        // LONG LINE
        longLineLength = ViewUtil.dpToPxValue(28);
        longColor = ta.getColor(R.styleable.a1_longLineColor, defaultColor);

        // MEDIUM LINE
        mediumLineLength = ViewUtil.dpToPxValue(22);
        mediumColor = ta.getColor(R.styleable.a1_mediumLineColor,
                defaultColor);

        // SHORT LINE
        shortLineLength = ViewUtil.dpToPxValue(17);
        shortColor = ta.getColor(R.styleable.a1_shortLineColor, defaultColor);

        markLineColor = ta.getColor(R.styleable.a1_markColor, markLineColor);
        // 中心标记宽度
        markWidth = ViewUtil.dpToPxValue(2);
        // 中心标记长度
        markHeight = ViewUtil.dpToPxValue(28);
        markWidth = ta.getDimensionPixelSize(R.styleable.a1_markWidth,
                markWidth);
        longLineWidth = ViewUtil.dpToPxValue(1);

        mediumLineWidth = ViewUtil.dpToPxValue(1);
        shortLineWidth = ViewUtil.dpToPxValue(1);

        // getInteger takes the attribute as a raw pixel number rather than a scaled dimension;
        // without it the 14dp default stays.
        textSize = ta.getInteger(R.styleable.a1_alphabetSize, textSize);
        textColor = ta.getColor(R.styleable.a1_alphabetColor, textColor);
        // Outside edit mode, maxValue comes from a weight of 150 formatted for display and parsed
        // back; configure later replaces it with an index. Only edit mode reads it from
        // attributes, with a default of 100.
        if (!isInEditMode()) {
            maxValue = Float.valueOf(ViewUtil.formatWeightForDisplay(150)).intValue();
        } else {
            maxValue = ta.getInteger(R.styleable.a1_maxValue, 100);
        }
        minValue = 1;
        // An index, not a weight: with unitScale 0.5 an attribute of 120 shows 60.
        currentValue = ta.getInteger(R.styleable.a1_defaultValue, 1);

        // 两个数字的间距
        pixelsPerStep = ViewUtil.dpToPxValue(8);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The width of "0" in the label paint, reused in drawTicks as part of the vertical gap
        // between a long tick and its label.
        zeroTextWidth = Layout.getDesiredWidth("0", textPaint);

        ta.recycle();
    }

    // 滚动regular(number * unit)
    private void scrollBy(int distance) {
        // Integer division truncates toward zero. With pixelsPerStep 8, an offset of 18 gives
        // count 2, lowers the index by 2 and leaves 2; -18 gives -2, raises the index by 2 and
        // leaves -2. A positive delta (finger moving right) lowers the value, because lower
        // indexes are drawn to the left.
        scrollOffset += distance;
        int count = scrollOffset / pixelsPerStep;
        if (count != 0) {
            // The old value is taken before the index moves. Both reported values are capped at
            // maxValue, so the listener never sees an index beyond it.
            float old = unitScale * Math.min(Math.max(0, currentValue), maxValue);
            currentValue -= count;
            scrollOffset -= count * pixelsPerStep;
            // Up to three steps of overrun past either end is allowed. Beyond that, a running
            // fling or smooth scroll is stopped, and the snap-back in the settle or end callback
            // returns the index to range.
            if(currentValue < minValue - 3){
                scroller.abortScroll();
            }
            if(currentValue > maxValue + 3){
                scroller.abortScroll();
            }
            if (null != wheelListener) {
                wheelListener.onValueChanged(this, old, unitScale * Math.min(Math.max(minValue, currentValue), maxValue));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero short tick length leaves nothing meaningful to draw, so the frame is skipped.
        if (shortLineLength == 0) {
            return;
        }

        int remainWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int remainHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // 刻度尺
        drawRuler(canvas, remainWidth, remainHeight);
        // 中间线
        drawMarkLine(canvas, remainWidth, remainHeight);
    }

    //中心标记线
    @SuppressLint("NewApi")
    private void drawMarkLine(Canvas canvas, int remainWidth, int remainHeight) {
        markPaint.setStrokeWidth(this.markWidth);
        markPaint.setColor(markLineColor);

        // The marker is a rounded bar markWidth wide, centred at remainWidth / 2, the same x where
        // drawTicks places currentValue. It is drawn after the ruler so it sits on top.
        canvas.drawRoundRect(new RectF(
                remainWidth / 2 - this.markWidth / 2, 0,
                remainWidth / 2 + this.markWidth / 2, markHeight), 5, 5, markPaint);
    }

    // 刻度尺
    private void drawRuler(Canvas canvas, int remainWidth, int remainHeight) {
        // preNum counts steps from the centre to the edge, rounded up, plus two so ticks shifted
        // by scrollOffset still reach both edges. A 360 px width with 8 px steps gives ceil(22.5)
        // = 23, then 25.
        int preNum = (int) Math.ceil(remainWidth / 2.0f / pixelsPerStep);
        drawTicks(canvas, preNum + 2, scrollOffset, currentValue, remainWidth, remainHeight);
    }

    private void drawTicks(Canvas canvas, int preNum, int deltaX, int currentIndex, int remainWidth, int remainHeight) {

        int baseLine = getPaddingTop();
        // Each pass draws the tick i steps left of centre (currentIndex - i) and the one i steps
        // right (currentIndex + i), both moved by deltaX; at i = 0 both are the centre tick. Ticks
        // outside minValue..maxValue or outside the drawable width are skipped.
        for (int i = 0; i < preNum; i++) {
            int alpha = calculateAlpha(preNum, i);
            textPaint.setAlpha(alpha);
            linePaint.setAlpha(alpha);
            float s = remainWidth / 2.0f - pixelsPerStep * i + deltaX;
            int ii = currentIndex - i;
            float estimateWeight = ii * unitScale;
            int tickColor = colors[0];
            if (estimateWeight < thresholds[0]) {
                tickColor = colors[0];
            } else if (estimateWeight < thresholds[1]) {
                tickColor = colors[1];
            } else if (estimateWeight < thresholds[2]) {
                tickColor = colors[2];
            } else if (estimateWeight < thresholds[3]) {
                tickColor = colors[3];
            }
            if (s > getPaddingLeft() && ii >= minValue && ii <= maxValue) {
                // Every tenth index gets a long line and a label formatted for the unit, other
                // even indexes a medium line, and odd indexes a short line. With unitScale 0.5,
                // that puts a label every 5 weight units and medium ticks on whole units.
                if (ii % 10 == 0) {
                    applyLinePaint(tickColor, longLineWidth, alpha);
                    canvas.drawLine(s, baseLine, s, baseLine + longLineLength, linePaint);
                    String text = ViewUtil.formatWeightWithUnit(estimateWeight, unit, decimalLength);
                    canvas.drawText(text, s, baseLine + longLineLength + zeroTextWidth + ViewUtil.dpToPxValue(20), textPaint);
                } else if (ii % 2 == 0) {
                    applyLinePaint(tickColor, mediumLineWidth, alpha);
                    canvas.drawLine(s, baseLine, s, baseLine + this.mediumLineLength, linePaint);
                } else {
                    applyLinePaint(tickColor, this.shortLineWidth, alpha);
                    canvas.drawLine(s, baseLine, s, baseLine + shortLineLength, linePaint);
                }
            }

            s = remainWidth / 2.0f + pixelsPerStep * i + deltaX;
            ii = currentIndex + i;
            estimateWeight = ii * unitScale;
            tickColor = colors[0];
            if (estimateWeight < thresholds[0]) {
                tickColor = colors[0];
            } else if (estimateWeight < thresholds[1]) {
                tickColor = colors[1];
            } else if (estimateWeight < thresholds[2]) {
                tickColor = colors[2];
            } else if (estimateWeight < thresholds[3]) {
                tickColor = colors[3];
            }
            if (s <= remainWidth && ii >= minValue && ii <= maxValue) {
                if (ii % 10 == 0) {
                    applyLinePaint(tickColor, longLineWidth, alpha);
                    canvas.drawLine(s, baseLine, s, baseLine + longLineLength, linePaint);
                    String text = ViewUtil.formatWeightWithUnit(estimateWeight, unit, decimalLength);
                    canvas.drawText(text, s, baseLine + longLineLength + zeroTextWidth +
                            ViewUtil.dpToPxValue(20), textPaint);
                } else if (ii % 2 == 0) {
                    applyLinePaint(tickColor, mediumLineWidth, alpha);
                    canvas.drawLine(s, baseLine, s, baseLine + this.mediumLineLength, linePaint);
                } else {
                    applyLinePaint(tickColor, this.shortLineWidth, alpha);
                    canvas.drawLine(s, baseLine, s, baseLine + shortLineLength, linePaint);
                }
            }
        }
    }

    //计算透明度
    private int calculateAlpha(int preNum, int i) {
        // Fades ticks toward the edges. For the first three steps i * 2 / 3 is integer math, so i
        // = 0 and 1 keep 255 and i = 2 drops one share; from i = 3 the fade is linear. With preNum
        // 25 this gives 255, 255, 244, then 224 at i = 3, down to 10 at i = 24.
        if (i < 3) {
            int alpha = 255 * (preNum - i * 2 / 3) / preNum;
            String message = "getAlpha1: " + alpha;
            return alpha;
        } else {
            int alpha = 255 * (preNum - i) / preNum;
            String message = "getAlpha2: " + alpha;
            return alpha;
        }
    }

    private void notifyScrollStopped() {
        if (null != wheelListener) {
            wheelListener.onScrollStopped(this);
        }
    }

    private void notifyScrollStarted() {
        if (null != wheelListener) {
            wheelListener.onScrollStarted(this);
        }
    }

    /**
     * Alpha is set after the colour because Paint.setColor replaces the alpha with the colour's
     * own.
     */
    private void applyLinePaint(int color, int lineWidth, int alpha) {
        linePaint.setColor(color);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAlpha(alpha);
    }

    /**
     * Converts how far the index lies outside minValue..maxValue into pixels and animates it back
     * over 100 ms. With minValue 1, index -1 and 8 px steps, delta is -16; smoothScrollBy(16) then
     * feeds -16 through scrollBy, raising the index by 2 to 1. It returns true when a snap-back
     * started, so callers skip their own settling.
     */
    private boolean snapBackIfOutOfRange() {
        int delta = 0;
        if (currentValue < minValue) {
            delta = (currentValue - minValue) * pixelsPerStep;
        } else if (currentValue > maxValue) {
            delta = (currentValue - maxValue) * pixelsPerStep;
        }
        if (delta != 0) {
            // The offset is cleared first so the snap distance lands exactly on whole steps.
            scrollOffset = 0;
            scroller.smoothScrollBy(-delta, 100);
            return true;
        }
        return false;
    }

    public int getValue() {
        // Returns the index clamped into minValue..maxValue, not a weight.
        return Math.min(Math.max(minValue, currentValue), maxValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize takes the spec size for exact and at-most specs, and the suggested
        // minimum only when unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), getDefaultSize(
                getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        int height = h - getPaddingTop() - getPaddingBottom();
        // Only a tick length still at 0 is filled in, as half, a third or a quarter of the padded
        // height; lengths set in the constructor are kept.
        this.longLineLength = this.longLineLength == 0 ? height / 2
                : this.longLineLength;
        this.mediumLineLength = this.mediumLineLength == 0 ? height / 3
                : this.mediumLineLength;
        this.shortLineLength = this.shortLineLength == 0 ? height / 4
                : this.shortLineLength;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel still consumes touches but never forwards them to the scroller.
        if (!isEnabled()) {
            return true;
        }

        int act = event.getAction();
        switch (act) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a move is wider than tall, the parent is told not to intercept, so an
                // enclosing scrolling container leaves the horizontal drag here. The flag stops
                // this from repeating until up or cancel releases it.
                if (!isHorizontalDrag && Math.abs(event.getY() - downY) < Math.abs(event.getX() - downX)) {
                    isHorizontalDrag = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                isHorizontalDrag = false;
                break;
        }


        // Every event, down and up included, reaches the scroller, which always returns true, so
        // this view keeps the whole gesture.
        return scroller.handleTouch(event);
    }

    /**
     * height goes to HealthCalculator.weightFromBmi for BMI 18.5, 24 and 28; those results and the
     * fixed 151, converted for the unit, bound the colour bands. maxValue becomes the index of a
     * converted 150, e.g. 150 / 0.5 = 300. currentValue is not clamped here, and postInvalidate
     * queues the redraw so this may be called off the UI thread.
     */
    public void configure(int height, int unit, int decimalLength) {
        //最低，健康，超重，最高
        thresholds[0] = ViewUtil.convertWeightForUnit(HealthCalculator.weightFromBmi(18.5f, height), unit, decimalLength);
        thresholds[1] = ViewUtil.convertWeightForUnit(HealthCalculator.weightFromBmi(24, height), unit, decimalLength);
        thresholds[2] = ViewUtil.convertWeightForUnit(HealthCalculator.weightFromBmi(28, height), unit, decimalLength);
        thresholds[3] = ViewUtil.convertWeightForUnit(151, unit, decimalLength);
        maxValue = (int) (ViewUtil.convertWeightForUnit(150, unit, decimalLength) / unitScale);
        this.unit = unit;
        this.decimalLength = decimalLength;
        postInvalidate();
    }

    /**
     * Takes an index, not a weight. The listener hears the clamped old and new weights before the
     * index changes, even when they are equal. The index is stored as given and clamped only when
     * read or reported.
     */
    public void setDefault(int value) {

        if (null != wheelListener) {
            wheelListener.onValueChanged(this, unitScale * Math.min(Math.max(minValue, currentValue), maxValue), unitScale * Math.min(Math.max(minValue, value), maxValue));
        }
        currentValue = value;
        invalidate();
    }

    public void setMarkLineColor(int markLineColor) {
        this.markLineColor = markLineColor;
        invalidate();
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.wheelListener = onWheelListener;
    }

    /**
     * The new colour goes straight into textPaint, because onDraw only changes its alpha.
     */
    public void setTextColor(int value) {
        textColor = value;
        textPaint.setColor(textColor);
        invalidate();
    }
}
