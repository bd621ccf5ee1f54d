/*
 * Draws a ring of shares. setData stores the values and labels and asks for a redraw. onDraw sums
 * the values, sweeps one coloured arc per value clockwise from the top, and writes a legend line
 * per value to the right of the ring.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring chart of shares (the protein, fat and carbohydrate of a diet plan): one arc per value, in
 * proportion to the sum, with its label and percentage beside the ring.
 */
public class PieChartView extends View {

    private static final int[] COLORS = {0xFFFFB84D, 0xFFFF8A8A, 0xFF6FCF97, 0xFF8FD3FE, 0xFFB39DDB};
    private Float[] values = new Float[0];
    private String[] labels = new String[0];
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF666666);
    }

    public void setData(Float[] values, String[] labels) {
        // Null arrays become empty ones, so onDraw can loop without checks. A labels array shorter
        // than values leaves the extra values with an empty label.
        this.values = values == null ? new Float[0] : values;
        this.labels = labels == null ? new String[0] : labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = 0;
        for (Float value : values) {
            sum += value == null ? 0 : Math.max(0, value);
        }
        // The ring's side is the inner height or half the inner width, whichever is smaller, so at
        // least half the width stays free for the legend.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f);
        float stroke = size * 0.18f;
        arcPaint.setStrokeWidth(stroke);
        // Inset by half the stroke, because a stroke is centred on the oval's edge and would
        // otherwise spill outside the square.
        oval.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getPaddingLeft() + size - stroke / 2, getPaddingTop() + size - stroke / 2);
        // With no positive value (no values, or all null, zero or negative), only a plain full
        // ring is drawn and no legend. This also keeps the divisions below away from a zero sum.
        if (sum <= 0) {
            arcPaint.setColor(0xFFEEEEEE);
            canvas.drawOval(oval, arcPaint);
            return;
        }
        float start = -90;
        float lineHeight = textPaint.getTextSize() * 1.6f;
        float textX = getPaddingLeft() + size + stroke;
        // Centres the block of legend lines on the ring's height. Adding one text size moves from
        // the block's top to the first baseline.
        float textY = getPaddingTop() + (size - lineHeight * values.length) / 2 + textPaint.getTextSize();
        for (int i = 0; i < values.length; i++) {
            float value = values[i] == null ? 0 : Math.max(0, values[i]);
            // Each arc's angle is its share of 360 degrees: values 30, 20 and 50 give 108, 72 and
            // 180, starting at -90 so the first begins at the top. Percentages are rounded one by
            // one, so 1, 1 and 1 show 33% each.
            float sweep = value / sum * 360f;
            arcPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, arcPaint);
            start += sweep;
            String label = i < labels.length ? labels[i] : "";
            textPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawText("●", textX, textY + i * lineHeight, textPaint);
            textPaint.setColor(0xFF666666);
            canvas.drawText(label + " " + Math.round(value / sum * 100) + "%",
                    textX + textPaint.getTextSize() * 1.2f, textY + i * lineHeight, textPaint);
        }
    }
}
