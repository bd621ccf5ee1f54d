/*
 * Radar chart with five axes: four filled concentric pentagons, dashed spokes, a filled data
 * polygon with dots on its corners, and a text label per axis, all centred in the view. Vertex i
 * lies i times 72 degrees clockwise from the top, at x = cx + r·sin and y = cy − r·cos, so vertex
 * 0 is straight above the centre. Values are fractions of the 95 dp radius and are set through
 * setValues. The centre comes from the size stored in onSizeChanged, so drawing depends on a
 * layout pass having run.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.util.ColorUtils;

import java.util.ArrayList;

public class SpiderView extends View {
    /**
     * The constructors set this paint to stroke, but onDraw switches it to fill and changes its
     * colour before each pentagon.
     */
    Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float viewWidth;
    float viewHeight;
    /**
     * Radius fraction for each axis, in the same order as labels; 1.0 reaches the outer 95 dp
     * pentagon, and values above 1 are drawn beyond it.
     */
    private double[] values = {0.5,0.2,0.8,0.6,0.9};
    private String[] labels = {"减肥动力","体重状况","代谢能力","生活方式","饮食营养"};
    /**
     * The loops use this count, but values, labels, renderPoints and the angle step are all sized
     * for five.
     */
    int dimensionCount = 5;
    /**
     * 72 degrees in radians: 360/5 is integer division giving 72, which is then multiplied by
     * pi/180.
     */
    double angleStep = (double)(360/5) * 0.017453292519943295D;
    double angleDegrees = 360/5;
    int themeColor = Color.parseColor("#7497FF");
    public SpiderView(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.BLACK);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(Color.parseColor("#6690ACFF"));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3f);
        fillPaint.setColor(ColorUtils.INSTANCE.withAlpha(0.6f,themeColor));

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(1f);
        pointPaint.setColor(themeColor);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.parseColor("#80333333"));
        textPaint.setTextSize(ViewUtil.spToPx(14));
    }

    /**
     * Each spoke is its own path from the centre to a vertex, reset between spokes, so the dash
     * pattern restarts at the centre every time.
     */
    private void drawGrid(Canvas canvas, float maxRadius) {
        Path spiderGridPath = new Path();

        spiderGridPath.moveTo(viewWidth / 2f, viewHeight / 2f);
        for (int i = 0; i < dimensionCount; i++) {
            spiderGridPath.lineTo((float) (viewWidth / 2f + maxRadius * Math.sin(angleStep * (double) i)), (float) (viewHeight / 2f - maxRadius * Math.cos(angleStep * (double) i)));
            canvas.drawPath(spiderGridPath, gridPaint);
            spiderGridPath.reset();
            spiderGridPath.moveTo(viewWidth / 2f, viewHeight / 2f);
        }
    }

    /**
     * Starts at the top vertex, which the first lineTo (angle 0) repeats, then closes the
     * pentagon; the paint's current style and colour decide whether it is filled or stroked.
     */
    private void drawOutline(Canvas canvas, float maxRadius) {
        Path spiderOutlinePath = new Path();

        spiderOutlinePath.moveTo(viewWidth / 2f, viewHeight / 2f - maxRadius);
        for (int i = 0; i < dimensionCount; i++) {
            spiderOutlinePath.lineTo((float) (viewWidth / 2f + maxRadius * Math.sin(angleStep * (double) i)), (float) (viewHeight / 2f - maxRadius * Math.cos(angleStep * (double) i)));
        }
        spiderOutlinePath.close();
        canvas.drawPath(spiderOutlinePath, outlinePaint);
    }

    /**
     * Labels sit on an ellipse, 1.2 times the radius horizontally and 1.1 times vertically. Each
     * is centred on its anchor by half its text width and lowered by half its height.
     */
    private void drawLabels(Canvas canvas, float maxRadius) {
        Rect r = new Rect();

        for (int i = 0; i < dimensionCount; i++) {
            float offsetY = 0;
            // offsetY reads r before this label is measured, so for axes 1 and 4 it is half the
            // height of the label measured in the previous pass.
            if (i == 1 || i == 4)
                offsetY = (r.bottom - r.top)/2;
            textPaint.getTextBounds(labels[i], 0, labels[i].length(), r);
            canvas.drawText(labels[i], (float) (viewWidth / 2f + (1.2 * maxRadius) * Math.sin(angleStep * (double) i) - (r.right - r.left)/2),
                    (float) (viewHeight / 2f - (maxRadius * 1.1) * Math.cos(angleStep * (double) i) + (r.bottom - r.top)/2 + offsetY), textPaint);
        }
    }

    /**
     * Scales each vertex by its value, so 0.5 at 95 dp puts the point 47.5 dp from the centre; the
     * closed path is filled and a 2.5 dp dot is drawn on each vertex.
     */
    private void drawDataPolygon(Canvas canvas, float maxRadius) {
        Path renderPath = new Path();
        float[][] renderPoints = new float[5][2];
        for (int i = 0; i < dimensionCount; i++) {
            float x = (float) (viewWidth / 2f + maxRadius * Math.sin(angleStep * (double) i) * values[i]);
            float y = (float) (viewHeight / 2f - maxRadius * Math.cos(angleStep * (double) i) * values[i]);
            if (i == 0) {
                renderPath.moveTo(x, y);
            } else {
                renderPath.lineTo(x, y);
            }
            renderPoints[i][0] = x;
            renderPoints[i][1] = y;
        }
        renderPath.close();

        canvas.drawPath(renderPath, fillPaint);
        for(int i = 0; i < renderPoints.length; i++){
            canvas.drawCircle(renderPoints[i][0],renderPoints[i][1], ViewUtil.dpToPx(2.5f),pointPaint);
        }
    }

    /**
     * Copies into the existing array by index. A shorter list leaves the remaining axes unchanged,
     * more than five entries throws ArrayIndexOutOfBoundsException, and values are not clamped.
     */
    public void setValues(ArrayList<Float> _values){
        for (int i = 0;i<_values.size();i++) {
            values[i] = _values.get(i);
        }
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Larger pentagons are drawn first, so the smaller fills with higher withAlpha factors
        // land on top and the centre is covered by all four. At 110 dp the 1.2 factor puts labels
        // 132 dp out horizontally, outside the 95 dp grid.
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setColor(ColorUtils.INSTANCE.withAlpha(0.08f,themeColor));
        drawOutline(canvas, ViewUtil.dpToPx(95f));
        outlinePaint.setColor(ColorUtils.INSTANCE.withAlpha(0.1f,themeColor));
        drawOutline(canvas, ViewUtil.dpToPx(75f));
        outlinePaint.setColor(ColorUtils.INSTANCE.withAlpha(0.15f,themeColor));
        drawOutline(canvas, ViewUtil.dpToPx(55f));
        outlinePaint.setColor(ColorUtils.INSTANCE.withAlpha(0.2f,themeColor));
        drawOutline(canvas, ViewUtil.dpToPx(35f));
        drawGrid(canvas, ViewUtil.dpToPx(95f));
        drawDataPolygon(canvas, ViewUtil.dpToPx(95f));
        drawLabels(canvas, ViewUtil.dpToPx(110f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the size is stored; every draw method uses half of it as the centre.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * The paint setup repeats the one-argument constructor, so any change to colours or widths
     * must be made in all three constructors.
     */
    public SpiderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.BLACK);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(Color.parseColor("#6690ACFF"));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3f);
        fillPaint.setColor(ColorUtils.INSTANCE.withAlpha(0.6f,themeColor));

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(1f);
        pointPaint.setColor(themeColor);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.parseColor("#80333333"));
        textPaint.setTextSize(ViewUtil.spToPx(14));
    }

    public SpiderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.BLACK);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(Color.parseColor("#6690ACFF"));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3f);
        fillPaint.setColor(ColorUtils.INSTANCE.withAlpha(0.6f,themeColor));

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(1f);
        pointPaint.setColor(themeColor);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.parseColor("#80333333"));
        textPaint.setTextSize(ViewUtil.spToPx(14));
    }
}
