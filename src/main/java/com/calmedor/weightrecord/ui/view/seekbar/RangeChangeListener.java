package com.calmedor.weightrecord.ui.view.seekbar;

/**
 * Changes of a RangeSeekBar. isFromUser tells a drag from a value set in code; isLeft tells which
 * thumb a drag holds.
 */
public interface RangeChangeListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
