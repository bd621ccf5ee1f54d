// Stands in for MPAndroidChart v3.1's renderer.BarChartRenderer: draws a BarChart's bars, their
// value labels and the highlighted bar. A subclass changes the bars' shape through drawBar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each bar, its value label and the highlighted bar through the same barBounds rectangle,
 * with drawBar as a hook that subclasses override to change the bar shape, which the library's
 * renderer does not offer.
 */
public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;
    private final RectF barRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /** Puts the bar of that entry, in pixels, into the rect. */
    protected void barBounds(BarEntry e, float barWidth, Transformer t, RectF out) {
        float y = e.getY() * mAnimator.getPhaseY();
        float top = t.pixelY(Math.max(y, 0f));
        float bottom = t.pixelY(Math.min(y, 0f));
        out.set(t.pixelX(e.getX() - barWidth / 2f), top, t.pixelX(e.getX() + barWidth / 2f), bottom);
    }

    /** Paints one bar; a plain rectangle here. */
    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) return;
        // Every bar is drawn here, with none of the library's checks that skip bars lying outside
        // the viewport.
        for (BarDataSet set : data.getDataSets()) {
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                barBounds(set.getEntryForIndex(i), data.getBarWidth(), t, barRect);
                mRenderPaint.setColor(set.getColor(i));
                drawBar(c, barRect, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) return;
        float offset = Utils.convertDpToPixel(4.5f);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(set.getValueTextSize());
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getBarLabel(e);
                // A null or empty label is skipped here, whereas the library passes the text
                // straight to drawText.
                if (text == null || text.isEmpty()) continue;
                barBounds(e, data.getBarWidth(), t, barRect);
                float y = e.getY() >= 0 ? barRect.top - offset : barRect.bottom + offset + textHeight;
                mValuePaint.setColor(set.getValueTextColor(i));
                c.drawText(text, barRect.centerX(), y, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        BarData data = mChart.getData();
        BarDataSet set = data == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) return;
        BarEntry e = set.getEntryForXValue(highlight.getX());
        if (e == null) return;
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        barBounds(e, data.getBarWidth(), t, barRect);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setAlpha(set.getHighLightAlpha());
        drawBar(c, barRect, mHighlightPaint);
        highlight.setDraw(barRect.centerX(), barRect.top);
    }
}
