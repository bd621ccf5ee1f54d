// Stands in for MPAndroidChart v3.1's highlight.Highlight: which value of which data set is
// selected, and where it is drawn.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

/**
 * Records which value is selected, its pixel position and the position where its marker is drawn.
 */
public class Highlight {
    private final float x;
    private final float y;
    private final float xPx;
    private final float yPx;
    private final int dataSetIndex;
    private final YAxis.AxisDependency axis;
    private float drawX;
    private float drawY;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
        drawX = xPx;
        drawY = yPx;
    }

    public float getX() {
        return x;
    }

    public float getYPx() {
        return yPx;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public void setDraw(float x, float y) {
        drawX = x;
        drawY = y;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }

    public boolean equalTo(Highlight other) {
        // Only the data set and x are compared here; the library also compares stack and data
        // indexes.
        return other != null && other.dataSetIndex == dataSetIndex && other.x == x;
    }
}
