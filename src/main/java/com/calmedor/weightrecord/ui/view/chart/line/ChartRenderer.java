/*
 * Base for chart layers, holding the scroller that supplies the horizontal scroll offset and the
 * chart view that supplies data; each subclass paints its layer in draw.
 */
package com.calmedor.weightrecord.ui.view.chart.line;

import android.graphics.Canvas;

import com.calmedor.weightrecord.ui.view.chart.ChartBaseView;
import com.calmedor.weightrecord.ui.view.chart.gesture.ChartScroller;

public abstract class ChartRenderer {

    protected ChartScroller viewPortHandler;
    protected ChartBaseView chartView;

    public ChartRenderer(ChartScroller viewPortHandler, ChartBaseView chartView){
        this.viewPortHandler = viewPortHandler;
        this.chartView = chartView;
    }


    public abstract void draw(Canvas canvas);
}
