/*
 * Maps an integer range onto the wheel's string items: value v sits at position v - minValue, and
 * each conversion between the two (getValue, setValue, setValueImmediate, the change callback)
 * adds or subtracts minValue. Any change to the range or the names goes through rebuild, which
 * replaces the wheel's data and restores the selection. The "+" button is drawn by drawOverlay,
 * which also records its touch bounds. onTouchEvent reads those bounds and takes gestures that
 * start on the button before the wheel sees them.
 */
package com.calmedor.weightrecord.ui.view.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Number picker on the wheel: values run from minValue to maxValue and show either as numbers or
 * as the displayed values, one per value. Value changes from a scroll go to the
 * OnValueChangeListener. A round "+" button at the right end of the selected row reports taps to
 * the OnBitmapClickListener.
 */
public class UnitPicker extends WheelPicker {

    /**
     * Receives values, not positions, and only when the wheel comes to rest on a value other than
     * the last one reported.
     */
    public interface OnValueChangeListener {
        void onValueChange(UnitPicker picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        /** scrollState is SCROLL_STATE_IDLE (0), SCROLL_STATE_DRAGGING (1) or SCROLL_STATE_SETTLING (2). */
        void onScrollStateChange(UnitPicker picker, int scrollState);
    }

    public interface OnBitmapClickListener {
        void onBitmapClick();
    }

    /**
     * The range starts as the single value 1, so the constructor's rebuild gives the wheel one
     * item, "1".
     */
    private int minValue = 1;
    private int maxValue = 1;
    private String[] displayedValues;
    private OnValueChangeListener onValueChangeListener;
    private OnScrollListener onScrollListener;
    private OnBitmapClickListener onBitmapClickListener;
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF buttonBounds = new RectF();
    /**
     * True from a DOWN on the button until the UP or CANCEL; it shades the button and keeps the
     * rest of that gesture away from the wheel.
     */
    private boolean buttonPressed;

    public UnitPicker(Context context) {
        this(context, null);
    }

    public UnitPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width for the two arms of the plus sign.
        buttonPaint.setStrokeWidth(dp(1.5f));
        buttonPaint.setStrokeCap(Paint.Cap.ROUND);
        rebuild();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        // The value is read under the old minimum and re-selected under the new one, so the shown
        // value stays put: with min 1 at position 4 (value 5), setting min 3 selects position 2,
        // still value 5. A value below the new minimum clamps to the first item.
        int value = getValue();
        this.minValue = minValue;
        rebuild();
        setSelectedItemPosition(value - minValue);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // rebuild keeps the position, so the value is unchanged unless it now lies past the end,
        // where setData clamps it to the new last item.
        rebuild();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        rebuild();
    }

    private void rebuild() {
        // Read before setData; re-selecting value - minValue restores the same position, and
        // because that selection is silent a rebuild never fires onValueChange.
        int value = getValue();
        List<String> items = new ArrayList<>();
        // If maxValue is below minValue the loop adds nothing and the wheel is left empty.
        for (int v = minValue; v <= maxValue; v++) {
            int index = v - minValue;
            // The names are used only when there is one for every value.
            boolean named = displayedValues != null && displayedValues.length == maxValue - minValue + 1;
            // Example: min 1, max 3 with three names shows the names; with two names it shows "1",
            // "2", "3".
            items.add(named ? displayedValues[index] : String.valueOf(v));
        }
        setData(items);
        setSelectedItemPosition(value - minValue);
    }

    public int getValue() {
        return minValue + getCurrentItemPosition();
    }

    /** Scrolls to value; the change is reported once the wheel settles. */
    public void setValue(int value) {
        // The move is animated only after layout; before it isLaidOut is false, so the move is
        // immediate and no change is reported.
        setSelectedItemPosition(value - minValue, isLaidOut());
    }

    /** Moves to value at once, without a report. */
    public void setValueImmediate(int value) {
        // This also cancels any settle in progress and leaves the wheel idle.
        setSelectedItemPosition(value - minValue, false);
    }

    public void setDividerColor(int color) {
        setIndicatorColor(color);
    }

    /** Whether the wheel is being dragged or is still moving. */
    public boolean isExpand() {
        // True while dragging or settling, false only when idle.
        return getScrollState() != SCROLL_STATE_IDLE;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setOnBitmapClickListener(OnBitmapClickListener listener) {
        this.onBitmapClickListener = listener;
        // Redraws so drawOverlay shows the button or, with a null listener, empties its bounds so
        // touches go back to the wheel.
        invalidate();
    }

    @Override
    protected void onItemSelected(int oldPosition, int newPosition) {
        super.onItemSelected(oldPosition, newPosition);
        if (onValueChangeListener != null) {
            // Positions become values by adding minValue: with min 30, coming to rest after moving
            // from position 2 to 5 reports 32 and 35.
            onValueChangeListener.onValueChange(this, minValue + oldPosition, minValue + newPosition);
        }
    }

    @Override
    protected void onScrollStateChanged(int state) {
        // Forwards each state change; the base hook is empty, so skipping super loses nothing.
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChange(this, state);
        }
    }

    @Override
    protected void drawOverlay(Canvas canvas, float centerY, int rowHeight) {
        if (onBitmapClickListener == null) {
            buttonBounds.setEmpty();
            return;
        }
        // The radius is the smaller of 11dp and a third of the row, so the button fits short rows;
        // cx keeps its edge 8dp inside the right padding.
        float radius = Math.min(dp(11), rowHeight / 3f);
        float cx = getWidth() - getPaddingRight() - radius - dp(8);
        // The touch area is a square reaching twice the radius from the centre, larger than the
        // drawn circle: with a radius of 11 px it spans 44 px each way.
        buttonBounds.set(cx - radius * 2, centerY - radius * 2, cx + radius * 2, centerY + radius * 2);
        buttonPaint.setStyle(Paint.Style.FILL);
        // A darker grey while the button is held.
        buttonPaint.setColor(buttonPressed ? 0xFFBDBDBD : 0xFFE0E0E0);
        canvas.drawCircle(cx, centerY, radius, buttonPaint);
        buttonPaint.setColor(0xFF333333);
        // Each arm reaches half the radius from the centre, forming the plus sign.
        float arm = radius / 2;
        canvas.drawLine(cx - arm, centerY, cx + arm, centerY, buttonPaint);
        canvas.drawLine(cx, centerY - arm, cx, centerY + arm, buttonPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Empty bounds, set when there is no listener, never count as a hit.
        boolean onButton = !buttonBounds.isEmpty() && buttonBounds.contains(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onButton) {
                    buttonPressed = true;
                    invalidate();
                    // Consuming the DOWN without calling super keeps the wheel from starting a
                    // drag or tap on the button.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (buttonPressed) {
                    // Moves of a button gesture stay with the button, even after the finger leaves
                    // it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (buttonPressed) {
                    buttonPressed = false;
                    invalidate();
                    // The click fires only on an UP inside the bounds; sliding off before lifting,
                    // or a CANCEL, just releases the button.
                    if (onButton && event.getActionMasked() == MotionEvent.ACTION_UP && onBitmapClickListener != null) {
                        onBitmapClickListener.onBitmapClick();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Each gesture that did not start on the button is handled by the wheel.
        return super.onTouchEvent(event);
    }
}
