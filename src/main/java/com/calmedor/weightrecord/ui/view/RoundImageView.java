/*
 * Clips an image view to a rounded rectangle and draws a border stroke on top. onLayout records
 * the view bounds and a border rect shrunk by borderWidth. draw paints an opaque rounded mask into
 * an offscreen layer, then draws the image in a second layer that SRC_IN composites onto it, so
 * only pixels inside the rounded shape remain.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;

public class RoundImageView extends AppCompatImageView {

    private final RectF bounds = new RectF();
    private final RectF innerBounds = new RectF();
    private final Paint xferPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * 外部边框颜色
     */
    private int borderColor;
    /**
     * 外部边框宽度
     */
    private float borderWidth;

    /**
     * 12dp by default; the three-argument constructor replaces it with attribute 4 of Y0.
     */
    private float cornerRadius = DensityUtils.dp2px(MainApplication.mContext, 12.0F);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Y0);

        cornerRadius = ta.getDimension(4, DensityUtils.dp2px(MainApplication.mContext, 12.0F));

        ta.recycle();
    }

    /**
     * borderColor and borderWidth are still 0 when this runs, so the border paint takes those
     * values.
     */
    private void init() {
        xferPaint.setAntiAlias(true);
        // SRC_IN keeps image pixels only where the layer beneath is already opaque.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // The mask must be drawn before the image layer, because SRC_IN composites onto what the
        // first layer holds.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        canvas.saveLayer(bounds, xferPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();

        // A half-border shift centers the shrunk rect: a 200px-wide view with a 4px border gives
        // inner right 196 and offset 2, spanning 2–198.
        canvas.translate((bounds.right - innerBounds.right) / 2f, (bounds.bottom - innerBounds.bottom) / 2f);
        canvas.drawRoundRect(innerBounds, cornerRadius - (bounds.right - innerBounds.right), cornerRadius,
                borderPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        bounds.set(0, 0, width, height);
        innerBounds.setEmpty();
        innerBounds.set(0, 0, width - borderWidth, height - borderWidth);
    }

    /**
     * postInvalidate allows calls from outside the UI thread; the new radius shows on the next
     * draw.
     */
    public void setRadius(float radius) {
        cornerRadius = radius;
        postInvalidate();
    }
}
