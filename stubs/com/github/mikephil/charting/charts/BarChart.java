// Stands in for MPAndroidChart v3.1's charts.BarChart: a chart of vertical bars, one per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected float xPadding() {
        // This stub pads by half the bar width; the library pads by half an x unit, plus this when
        // fitBars is set.
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }
}
