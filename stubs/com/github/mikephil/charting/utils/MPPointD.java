// Stands in for MPAndroidChart v3.1's utils.MPPointD: a pixel position that a Transformer returns.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
