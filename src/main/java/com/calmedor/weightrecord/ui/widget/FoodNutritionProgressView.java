/*
 * Draws a ring-shaped progress indicator. A full stroked circle forms the track, and an arc in the
 * progress colour sweeps clockwise from the top. onSizeChanged derives the radius and a small
 * start-angle offset from the view width and stroke width. onDraw reads those values together with
 * the progress set through setProgress, which caps the value at 1 and requests a redraw.
 */
package com.calmedor.weightrecord.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calmedor.weightrecord.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FoodNutritionProgressView extends View {
    private float strokeWidth;
    private float radius;
    private float startOffsetAngle;
    private Paint backgroundPaint = new Paint();
    private Paint progressPaint = new Paint();
    private float startAngle = -90;
    private int progressColor;
    private float progress = 0;
    
    private void initPaints() {//初始化paint
        // One stroke width of 8dp, converted to pixels, is shared by the track paint and the
        // progress paint.
        strokeWidth = AutoSizeUtils.dp2px(getContext(), 8);
        progressColor = ContextCompat.getColor(getContext(), R.color.color_protein);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(0xFFF9F9FB);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Only the progress paint gets round caps; the track is a closed circle and has no ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public FoodNutritionProgressView(Context context) {
        super(context);
        initPaints();
    }

    public FoodNutritionProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    public FoodNutritionProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public float getProgress() {
        return progress;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerWidth = width /2f;
        float centerHeight = height /2f;
        // The ring's centre line is inset by a whole stroke width from the half-width radius; e.g.
        // width 100px and stroke 8px give radius 50 and r 42, so the stroke's outer edge sits at
        // 46px.
        float r = radius-strokeWidth;
        canvas.drawCircle(centerWidth, centerHeight, r, backgroundPaint);

        //画进度,先画背景再画进度，不然进度会被背景盖掉
        if (progress > 0){
            RectF rectF = new RectF(centerWidth - r, centerHeight -r, centerWidth + r, centerHeight + r);
            // The fraction becomes degrees, so 0.25 sweeps 90 degrees; values of zero or less skip
            // this block and leave only the track.
            float sweep = progress * 360;
            //预留一点小弧角，前端效果
            float progressStartAngle = startAngle +  startOffsetAngle;
            progressPaint.setColor(progressColor);
            canvas.drawArc(rectF, progressStartAngle, sweep,false, progressPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //半径
        radius = w / 2f;
        //预留头尾一点角度，美化前端效果
        startOffsetAngle = (float) Math.toDegrees(Math.asin( strokeWidth / 2f / (radius - strokeWidth / 2f)));
    }

    /**
     * 会执行重绘
     * @param progress 进度
     */
    public void setProgress(float progress) {
        // Only the upper bound is clamped, so 1.5 draws a full circle, while a negative value is
        // stored as is and draws no arc.
        this.progress = progress > 1 ? 1 : progress;
        invalidate();
    }

    /**
     * The colour is only copied to the paint inside onDraw, so it shows from the next redraw, e.g.
     * the next setProgress call.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
