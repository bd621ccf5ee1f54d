// Stands in for MPAndroidChart v3.1's data.LineDataSet (with LineRadarDataSet and
// LineScatterCandleRadarDataSet): a line's shape, width, circles, fill and highlight lines.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Adds to DataSet the line's mode and width, circles with holes, fill and highlight-line style,
 * which LineChartRenderer reads while drawing.
 */
public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = Utils.convertDpToPixel(2.5f);
    private boolean drawCircles = true;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = Utils.convertDpToPixel(8f);
    private float circleHoleRadius = Utils.convertDpToPixel(4f);
    private int circleHoleColor = Color.WHITE;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private float highlightLineWidth = Utils.convertDpToPixel(0.5f);
    /**
     * There is no setter, so the vertical highlight line is always drawn here; the library can
     * turn it off.
     */
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;
    private DashPathEffect highlightDashPathEffect;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float width) {
        lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, width)));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** The radius in dp. */
    public void setCircleRadius(float radius) {
        // Any radius is accepted here, whereas the library ignores radii below 1 dp.
        circleRadius = Utils.convertDpToPixel(radius);
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** The radius in dp of the hole in each circle. */
    public void setCircleHoleRadius(float radius) {
        // Any radius is accepted here, whereas the library ignores hole radii below 0.5 dp.
        circleHoleRadius = Utils.convertDpToPixel(radius);
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /** The width in dp of the highlight lines. */
    public void setHighlightLineWidth(float width) {
        highlightLineWidth = Utils.convertDpToPixel(width);
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffectHighlight() {
        return highlightDashPathEffect;
    }
}
