/*
 * Holds a float scroll offset that starts at 0, is moved relatively by scrollBy, or is replaced
 * outright by setOffset.
 */
package com.calmedor.weightrecord.ui.view.chart.gesture;

public class ScrollOffset {

    private float offset = 0;

    public float getOffset() {
        return offset;
    }

    public void scrollBy(float dx) {
        this.offset += dx;
    }

    public void setOffset(float dx) {
        offset = dx;
    }
}
