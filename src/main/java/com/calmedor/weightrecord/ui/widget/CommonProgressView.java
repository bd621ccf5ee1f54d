/*
 * Draws a circular progress ring: a light grey full-circle track, plus a gradient arc starting at
 * twelve o'clock that covers the given fraction of the circle. The start and end colours are read
 * from the current skin theme in each constructor, so a later theme switch does not change an
 * existing view. onSizeChanged derives the radius and the cap offset from the width, setProgress
 * stores a clamped fraction and requests a redraw, and onDraw rebuilds the gradient on every pass.
 */
package com.calmedor.weightrecord.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommonProgressView extends View {

    private Paint bgPaint = new Paint();
    private Paint progressPaint = new Paint(); // 表盘进度的画笔

    /**
     * 进度条
     */
    private float progress = 0;

    private float radius;

    private float strokeWidth;

    /**
     * Angle at the centre covered by half the stroke; it is added to the start angle so the
     * rounded cap's back edge begins at twelve o'clock instead of before it.
     */
    private float arcOffset;

    /**
     * drawArc measures clockwise from three o'clock, so -90 is twelve o'clock.
     */
    private float startAngle = -90;
    private final int startColor;
    private final int endColor;

    public CommonProgressView(Context context) {
        super(context);
        startColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_START");
        endColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_END");
        initPaints();
    }

    public CommonProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_START");
        endColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_END");
        initPaints();
    }

    public CommonProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_START");
        endColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_END");
        initPaints();
    }

    private void initPaints() {
        // Both paints use a 2dp stroke; progressPaint's plain colour is overridden by the shader
        // set in onDraw.
        strokeWidth = AutoSizeUtils.dp2px(getContext(), 2);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(0xFFF5F5F9);
        bgPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(startColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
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
        float x = width / 2.0f;
        float y = height / 2.0f;
        // The radius comes from the width only, and the circle sits a full stroke inside it, so
        // the stroke's outer edge stays half a stroke within the view's width.
        float r = radius - strokeWidth;
        int arcLength = 360;
        canvas.drawCircle(x, y, r, bgPaint);
        // A progress of zero or below draws only the track.
        if (progress > 0) {
            float angle = progress * arcLength;
            RectF rectF = new RectF(x - r, y - r, x + r, y + r);
            float startAngle = this.startAngle + (arcOffset);
            int[] colors = {startColor, endColor};
            // The end colour is placed at the covered fraction, so the whole colour shift spans
            // the arc. For example, progress 0.25 gives an angle of 90 and positions {0, 0.25}.
            float[] position = {0, angle / arcLength};
            SweepGradient sweepGradient = new SweepGradient(x, y, colors, position);
            Matrix matrix = new Matrix();
            // A SweepGradient starts at three o'clock; rotating it by -90 about the centre moves
            // its zero position to twelve o'clock, where the arc starts.
            matrix.setRotate(-90f, x, y);
            sweepGradient.setLocalMatrix(matrix);
            progressPaint.setShader(sweepGradient);
            canvas.drawArc(rectF, startAngle, angle, false, progressPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = w / 2.0f;
        // For example, width 100 and stroke 4 give radius 50 and asin(2 / 48) ≈ 2.39°.
        arcOffset = (float) Math.toDegrees(Math.asin(strokeWidth / 2 / (radius - strokeWidth / 2)));
    }

    public void setProgress(float progress) {
        // Values above 1 are clamped to 1. Negative values are stored, but onDraw then draws no
        // arc.
        this.progress = (progress > 1.0f) ? 1.0f : progress;
        invalidate();
    }
}
