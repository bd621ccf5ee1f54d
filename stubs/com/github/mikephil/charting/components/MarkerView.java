// Stands in for MPAndroidChart v3.1's components.MarkerView: a layout that the chart draws at the
// highlighted value, refreshed with that value first.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private final MPPointF offset = new MPPointF();
    private View chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    public void setChartView(View chart) {
        chartView = chart;
    }

    public MPPointF getOffset() {
        return offset;
    }

    /** Called before each draw with the entry shown; subclasses fill their views, then call super. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    private void measureAndLayout() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** The offset from getOffset, moved so the marker stays inside the chart. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF wanted = getOffset();
        MPPointF result = new MPPointF(wanted.x, wanted.y);
        if (posX + result.x < 0) result.x = -posX;
        else if (chartView != null && posX + getWidth() + result.x > chartView.getWidth()) {
            result.x = chartView.getWidth() - posX - getWidth();
        }
        if (posY + result.y < 0) result.y = -posY;
        else if (chartView != null && posY + getHeight() + result.y > chartView.getHeight()) {
            result.y = chartView.getHeight() - posY - getHeight();
        }
        return result;
    }

    /** Declared without nullness, so Kotlin subclasses may take a Canvas? when they override it. */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF at = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + at.x, posY + at.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
