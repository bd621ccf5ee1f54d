/*
 * Bar chart over 0.5 steps from the first to the last entry of the name list, with bar heights
 * taken from the index list; the bar that matches the given value is drawn green. Dashed dividers
 * and labels mark the keys 18.5, 24 and 28, and a level caption is centred over each of the four
 * bands they create. Drawing uses the sizes stored by onSizeChanged, and setData replaces both
 * lists by reference.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class VerticalChartView extends View {

    private Context context;
    private Paint grayBarPaint, greenBarPaint,highlightBarPaint, labelPaint,dashedLinePaint,levelTextPaint;
    private float density;

    private List<Integer> dataValues;
    private List<String> dataNames;

    private float value;
    private float viewWidth,viewHeight;
    private String[] levelLabels = {"偏瘦","理想","偏胖","肥胖"};

    /**
     * Paints get fixed colours here; text sizes and alignment are set again on every draw, and
     * density is cached for dp offsets.
     */
    public VerticalChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        grayBarPaint = new Paint();
        greenBarPaint = new Paint();
        labelPaint = new Paint();
        levelTextPaint = new Paint();
        highlightBarPaint = new Paint();
        dashedLinePaint = new Paint();
        dashedLinePaint.setStrokeWidth(1f);
        dashedLinePaint.setColor(Color.parseColor("#FFC4C4C4"));
        grayBarPaint.setARGB(255, 196, 196, 196);
        // highlightBarPaint has the same grey as grayBarPaint and fills every bar that does not
        // match the value.
        highlightBarPaint.setARGB(255, 196, 196, 196);
        greenBarPaint.setARGB(255, 101, 202, 142);
        labelPaint.setARGB(77, 51, 51, 51);
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        greenBarPaint.setStyle(Paint.Style.FILL);
        highlightBarPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        greenBarPaint.setAntiAlias(true);
        grayBarPaint.setAntiAlias(true);
        levelTextPaint.setAntiAlias(true);
        highlightBarPaint.setAntiAlias(true);
        dashedLinePaint.setAntiAlias(true);
        dashedLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
        density = context.getResources().getDisplayMetrics().density;

        dataValues = new ArrayList<>();
        dataNames = new ArrayList<>();
    }

    /**
     * dataValues needs at least one entry per 0.5 step between the first and last names, or onDraw
     * throws IndexOutOfBoundsException; the first and last names must parse as floats.
     */
    public void setData(List<Integer> indexes, List<String> names, float value) {
        dataValues = indexes;
        dataNames = names;
        this.value = value;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 最小值和最大值
        super.onDraw(canvas);
        if (dataNames == null || dataNames.isEmpty()) {
            return;
        }
        labelPaint.setTextSize(density * 14);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        levelTextPaint.setTextSize(density * 16);
        levelTextPaint.setTextAlign(Paint.Align.CENTER);
        float Min = Float.valueOf(dataNames.get(0));
        float Max = Float.valueOf(dataNames.get(dataNames.size() - 1));
        // With names from 15.0 to 35.0, (35-15)/0.5+1 gives 41 bars, and each slot is viewWidth/41
        // wide.
        int step = (int) ((Max - Min) / 0.5f + 1);
        float width = viewWidth / step;
        Path path = new Path();
        // Clamping writes back into the field, so the stored value stays within range after the
        // first draw.
        if(value < Min){
            value = Min;
        }
        if(value > Max){
            value = Max;
        }
        float lastShadowX = 0;
        int lastLevelIndex = 0;
        for (int i = 0; i < step; i++) {
            float key = (float)i * 0.5f + Min;
            float _width = width / 2f;
            // Each bar is half a slot wide and sits in the right half of its slot.
            int tempLeft = (int) (i * width + _width);
            int left = tempLeft;
            int right = tempLeft + (int) _width;
            int bottom = (int) viewHeight;
            int p = dataValues.get(i);
            // A zero percentage is raised to 2 so that an empty bucket still shows a stub.
            if(p == 0){
                p = 2;
            }
            // p is a percentage of 70% of the bar area: with viewHeight 880 and p 50, the bar is
            // 880*0.7/100*50 = 308 px tall.
            float _height = viewHeight * 0.7f / 100 * p;
            int top = bottom - (int) _height;
            // A bar gets a height of half a slot, equal to its width, only when its height
            // truncates to zero.
            if (top == bottom) {
                top = (int) ((float) bottom - _width);
            }
            // A bar is drawn only when its key's String.valueOf form, such as 24.0 or 18.5,
            // appears in dataNames. The green bar needs an exact float match, so a value like 22.3
            // highlights none.
            if(dataNames.contains(String.valueOf(key))) {
                if (value == key) {
                    RectF body = new RectF(left, top, right, bottom);
                    // 绘制圆角矩形
                    float cornerRadius = width / 4;
                    canvas.drawRoundRect(body, cornerRadius, cornerRadius, greenBarPaint);

                } else {
                    RectF body = new RectF(left, top, right, bottom);
                    // 绘制圆角矩形
                    float cornerRadius = width / 4;
                    canvas.drawRoundRect(body, cornerRadius, cornerRadius, highlightBarPaint);
                }
            }
            // At each threshold, the bucket's name is drawn 30 dp below the baseline, a dashed
            // divider 3 px left of the bar, and the caption of the band ending here centred
            // between the previous divider (0 at first) and this one. After the third divider, the
            // fourth caption is centred between it and the right edge.
            if (key == 18.5f || key == 24f || key == 28f) {
                String name = dataNames.get(i);
                canvas.drawText(name, (float) left + width / 4f, (float) bottom + 30 * density, labelPaint);
                path.moveTo((float) (left - 3), 0);
                path.lineTo((float) (left - 3), (float) bottom);
                canvas.drawPath(path, dashedLinePaint);
                path.reset();
                if (lastLevelIndex == 0) {
                    levelTextPaint.setARGB(255, 162, 217, 113);
                } else if (lastLevelIndex == 1) {
                    levelTextPaint.setARGB(255, 116, 201, 136);
                } else{
                    levelTextPaint.setARGB(255, 237, 210, 95);
                }
                canvas.drawText(levelLabels[lastLevelIndex], (lastShadowX + left) / 2f, 30 * density, levelTextPaint);
                lastLevelIndex += 1;
                if (lastLevelIndex == 3) {
                    levelTextPaint.setARGB(255, 221, 92, 52);
                    canvas.drawText(levelLabels[lastLevelIndex], (viewWidth + left) / 2f, 30 * density, levelTextPaint);
                }
                lastShadowX = left;
            }
        }
        // The baseline stroke is a third of a slot thick and is centred on the bottom edge of the
        // bars.
        grayBarPaint.setStrokeWidth(width / 3);
        canvas.drawLine(0f, viewHeight, viewWidth, viewHeight, grayBarPaint); // 底色
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w * 1.0f;
        // Bars use 88% of the height, leaving the bottom 12% for the threshold labels drawn 30 dp
        // under the baseline.
        this.viewHeight = h * 0.88f;

    }
}
