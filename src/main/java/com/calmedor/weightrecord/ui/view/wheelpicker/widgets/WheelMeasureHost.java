/*
 * Declares a wheel's index state: minimum, maximum and current index, and how many items show at
 * once; the maximum is only set through setRange.
 */
package com.calmedor.weightrecord.ui.view.wheelpicker.widgets;

public interface WheelMeasureHost {
    int getMinIndex();

    int getMaxIndex();

    int getCurrentIndex();

    int getVisibleCount();

    void setCurrentIndex(int currentIndex);

    void setRange(int minIndex, int maxIndex);

    void setVisibleCount(int visibleCount);

    void setMinIndex(int minIndex);
}
