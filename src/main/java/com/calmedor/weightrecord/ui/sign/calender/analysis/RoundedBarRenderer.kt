/*
 * A bar-chart renderer that keeps the library's bar layout and changes only how each bar's
 * rectangle is painted.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the analysis chart's bars with rounded corners of the given radius in pixels.
 */
class RoundedBarRenderer(
    private val radius: Float,
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        // Both corner radii use the same radius, so a radius of 0 gives plain square bars.
        c.drawRoundRect(bar, radius, radius, paint)
    }
}
