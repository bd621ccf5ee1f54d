/*
 * Builds the rounded outline for an image view with a separate radius at each corner, producing
 * the two paths that AbsRoundImageView uses. buildBorderPath insets its rectangle by part of the
 * border width, while buildClipPath covers the full view. Both clamp every radius to half of the
 * view's shorter side and store the clamped value back into its field.
 */
package com.calmedor.weightrecord.ui.view.roundimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.calmedor.weightrecord.R;

/**
 * 基于AbsRoundImageView，可以为四个角分别设置弧度的ImageView
 */
public class RoundImageView extends AbsRoundImageView {

    /**
     * 左上角弧度
     */
    private float topLeftRadius;

    /**
     * 右上角弧度
     */
    private float topRightRadius;

    /**
     * 右下角弧度
     */
    private float bottomRightRadius;

    /**
     * 左下角弧度
     */
    private float bottomLeftRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
    }

    @Override
    protected void readAttrs(AttributeSet attrs) {
        super.readAttrs(attrs);
        if (null != attrs) {
            // The four radii are read by styleable index with a default of 0; without attributes
            // all corners stay square.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            topLeftRadius = typedArray.getDimension(1, 0f);
            topRightRadius = typedArray.getDimension(3, 0f);
            bottomRightRadius = typedArray.getDimension(2, 0f);
            bottomLeftRadius = typedArray.getDimension(0, 0f);
            typedArray.recycle();
        }
    }

    /**
     * The parameter order is left-top, left-bottom, right-top, right-bottom, which differs from
     * the clockwise order the fields use in the path arrays.
     */
    public void setCornerRadii(float leftTop, float leftBottom, float rightTop, float rightBottom) {
        topLeftRadius = leftTop;
        bottomLeftRadius = leftBottom;
        topRightRadius = rightTop;
        bottomRightRadius = rightBottom;
        invalidate();
    }

    @Override
    protected void buildBorderPath() {
        borderPath.reset();

        // The border path is inset by 35% of borderWidth; for example, a width of 10 gives an
        // inset of 3.5, so the rectangle runs from 3.5 to w − 3.5.
        float boardHalfWidth = borderWidth * 0.35f;
        int w = getWidth();
        int h = getHeight();

        // Each radius is capped at half of the shorter side: on a 100×60 view a radius of 50
        // becomes 30.
        topLeftRadius = Math.min(topLeftRadius, Math.min(w, h) * 0.5f);
        topRightRadius = Math.min(topRightRadius, Math.min(w, h) * 0.5f);
        bottomRightRadius = Math.min(bottomRightRadius, Math.min(w, h) * 0.5f);
        bottomLeftRadius = Math.min(bottomLeftRadius, Math.min(w, h) * 0.5f);

        RectF rectF = new RectF(boardHalfWidth, boardHalfWidth, w - boardHalfWidth, h - boardHalfWidth);
        // addRoundRect takes eight values, an x and y radius for each corner, going clockwise from
        // top-left; equal pairs give circular corners.
        borderPath.addRoundRect(rectF, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
    }

    @Override
    protected void buildClipPath() {
        clipPath.reset();
        int w = getWidth();
        int h = getHeight();

        topLeftRadius = Math.min(topLeftRadius, Math.min(w, h) * 0.5f);
        topRightRadius = Math.min(topRightRadius, Math.min(w, h) * 0.5f);
        bottomRightRadius = Math.min(bottomRightRadius, Math.min(w, h) * 0.5f);
        bottomLeftRadius = Math.min(bottomLeftRadius, Math.min(w, h) * 0.5f);

        RectF rectF = new RectF(0f, 0f, w, h);
        clipPath.addRoundRect(rectF, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
    }
}
