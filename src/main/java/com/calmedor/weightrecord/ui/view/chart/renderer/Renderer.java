/*
 * Base for chart renderers. It keeps the viewport handler and chart view for subclasses, which
 * draw through onDrawData.
 */
package com.calmedor.weightrecord.ui.view.chart.renderer;

import android.graphics.Canvas;

import com.calmedor.weightrecord.ui.view.chart.ChartBaseView;
import com.calmedor.weightrecord.ui.view.chart.scroll.ViewPortHandler;

public abstract class Renderer {

    protected ChartBaseView chartBaseView;

    protected ViewPortHandler mViewPortHandler;

    /**
     * Both references are stored as given and read directly by subclasses during drawing.
     */
    public Renderer(ViewPortHandler viewPortHandler, ChartBaseView chartBaseView) {
        this.mViewPortHandler = viewPortHandler;
        this.chartBaseView = chartBaseView;
    }

    /**
     * Draws this renderer's content onto the chart.
     *
     * @param c
     */
    public abstract void onDrawData(Canvas c);



}
