// Stands in for MPAndroidChart v3.1's renderer.LineChartRenderer: draws a LineChart's lines (in
// their mode), fills, circles, value labels and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Builds one path per data set from the entries' pixel points in that set's mode, then draws the
 * fill and line in drawData, the circles and value labels in drawValues, and the cross-hair plus
 * the marker position in drawHighlighted.
 */
public class LineChartRenderer extends DataRenderer {
    private static final float CUBIC_INTENSITY = 0.2f;
    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** The pixel positions of the set's entries, x then y for each. */
    private float[] points(LineDataSet set) {
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = t.pixelX(e.getX());
            pts[2 * i + 1] = t.pixelY(e.getY() * mAnimator.getPhaseY());
        }
        return pts;
    }

    private Path linePath(LineDataSet set, float[] p) {
        Path path = new Path();
        int n = p.length / 2;
        path.moveTo(p[0], p[1]);
        for (int i = 1; i < n; i++) {
            float px = p[2 * i - 2], py = p[2 * i - 1], cx = p[2 * i], cy = p[2 * i + 1];
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(cx, py);
                    path.lineTo(cx, cy);
                    break;
                case HORIZONTAL_BEZIER: {
                    float mid = px + (cx - px) / 2f;
                    path.cubicTo(mid, py, mid, cy, cx, cy);
                    break;
                }
                case CUBIC_BEZIER: {
                    int pp = Math.max(i - 2, 0), nx = Math.min(i + 1, n - 1);
                    float dx1 = (cx - p[2 * pp]) * CUBIC_INTENSITY, dy1 = (cy - p[2 * pp + 1]) * CUBIC_INTENSITY;
                    float dx2 = (p[2 * nx] - px) * CUBIC_INTENSITY, dy2 = (p[2 * nx + 1] - py) * CUBIC_INTENSITY;
                    path.cubicTo(px + dx1, py + dy1, cx - dx2, cy - dy2, cx, cy);
                    break;
                }
                default:
                    path.lineTo(cx, cy);
            }
        }
        return path;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            float[] p = points(set);
            Path path = linePath(set, p);
            if (set.isDrawFilledEnabled()) drawFill(c, set, path, p);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            // The whole line uses the first colour here, whereas the library gives each segment
            // its own colour when a set has several.
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setPathEffect(null);
            c.drawPath(path, mRenderPaint);
        }
    }

    private void drawFill(Canvas c, LineDataSet set, Path line, float[] p) {
        Path fill = new Path(line);
        // The fill always runs down to the bottom of the content area and uses the line colour,
        // whereas the library's default stops at zero for sets with values on both sides of it and
        // uses a separate fill colour.
        float bottom = mViewPortHandler.contentBottom();
        fill.lineTo(p[p.length - 2], bottom);
        fill.lineTo(p[0], bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) bottom);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setAlpha(85);
            c.drawPath(fill, mRenderPaint);
        }
    }

    /** Circles (with their holes) on the points, and the value labels above them. */
    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            float[] p = points(set);
            // Circles are drawn here rather than in a separate extras pass as the library does,
            // and every hole is painted even when it is not smaller than its circle.
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < p.length; i += 2) {
                    if (!mViewPortHandler.isInBounds(p[i], p[i + 1])) continue;
                    mRenderPaint.setColor(set.getCircleColor());
                    c.drawCircle(p[i], p[i + 1], set.getCircleRadius(), mRenderPaint);
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(p[i], p[i + 1], set.getCircleHoleRadius(), mRenderPaint);
                }
            }
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextSize(set.getValueTextSize());
            // The lift differs from the library's, which raises labels by 1.75 circle radii, or by
            // half that when circles are off.
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() : Utils.convertDpToPixel(5f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                mValuePaint.setColor(set.getValueTextColor(i));
                c.drawText(set.getValueFormatter().getPointLabel(set.getEntryForIndex(i)),
                        p[2 * i], p[2 * i + 1] - lift - Utils.convertDpToPixel(2f), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        LineData data = mChart.getData();
        LineDataSet set = data == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) return;
        Entry e = set.getEntryForXValue(highlight.getX());
        if (e == null) return;
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        float x = t.pixelX(e.getX());
        float y = t.pixelY(e.getY() * mAnimator.getPhaseY());
        highlight.setDraw(x, y);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        Path path = new Path();
        if (set.isVerticalHighlightIndicatorEnabled()) {
            path.moveTo(x, mViewPortHandler.contentTop());
            path.lineTo(x, mViewPortHandler.contentBottom());
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
        }
        c.drawPath(path, mHighlightPaint);
    }
}
