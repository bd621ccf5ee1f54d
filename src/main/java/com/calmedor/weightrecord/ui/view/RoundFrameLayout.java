/*
 * A FrameLayout over a GradientDrawable background, read from the same Z0 attribute indexes as the
 * constraint-layout variant but with no gradient or touch handling. It supports a shape, solid
 * fill, one or four corner radii and an optionally dashed border. readAttributes stores the values
 * and builds the first background. Each setter updates fields and calls applyBackground, which
 * rebuilds the drawable with the given fill.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;

public class RoundFrameLayout extends FrameLayout {
    //shape类型
    private int[] SHAPE_TYPES = new int[]{
            GradientDrawable.RECTANGLE
            , GradientDrawable.OVAL
            , GradientDrawable.LINE
            , GradientDrawable.RING
    };
    //填充shape的颜色 ,  边框颜色
    int solidColor, strokeColor;
    //边框的宽度
    int strokeWidth;
    //边框单独一段的宽度
    int strokeDashWidth;
    //边框两段的距离
    int strokeDashGap;
    //设置圆角矩形的圆角半径
    float radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight, cornerRadius;
    /**
     * Indexes SHAPE_TYPES, so it must be 0–3; the default 0 is a rectangle.
     */
    int shapeType;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the background is built even when attrs is null.
     */
    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Z0);
        shapeType = attributes.getInt(7, SHAPE_TYPES[0]);

        cornerRadius = attributes.getLayoutDimension(5, 0);
        radiusTopLeft = attributes.getLayoutDimension(13, 0);
        radiusTopRight = attributes.getLayoutDimension(14, 0);
        radiusBottomLeft = attributes.getLayoutDimension(3, 0);
        radiusBottomRight = attributes.getLayoutDimension(4, 0);

        solidColor = attributes.getColor(8, Color.TRANSPARENT);
        strokeColor = attributes.getColor(9, Color.TRANSPARENT);
        strokeWidth = attributes.getDimensionPixelSize(12, 0);
        strokeDashWidth = attributes.getDimensionPixelSize(11, 0);
        strokeDashGap = attributes.getDimensionPixelSize(10, 0);
        attributes.recycle();

        GradientDrawable bgDrawable = new GradientDrawable();
        // 填充颜色
        bgDrawable.setColor(solidColor);

        bgDrawable.setShape(SHAPE_TYPES[shapeType]);
        if (SHAPE_TYPES[shapeType] == GradientDrawable.RECTANGLE) {
            // When nonzero, cornerRadius replaces the four per-corner values.
            if (cornerRadius != 0) {
                bgDrawable.setCornerRadius(cornerRadius);
            } else {
                // x/y pairs clockwise from top-left, so bottom-right comes before bottom-left.
                float[] radius = new float[8];
                radius[0] = radius[1] = radiusTopLeft;
                radius[2] = radius[3] = radiusTopRight;
                radius[4] = radius[5] = radiusBottomRight;
                radius[6] = radius[7] = radiusBottomLeft;
                bgDrawable.setCornerRadii(radius);
            }
        }

        bgDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        setBackground(bgDrawable);
    }

    /**
     * color is only this drawable's fill; callers decide whether solidColor changes too.
     */
    private void applyBackground(int color) {
        GradientDrawable bgDrawable = new GradientDrawable();
        // 填充颜色
        bgDrawable.setColor(color);

        bgDrawable.setShape(SHAPE_TYPES[shapeType]);
        if (SHAPE_TYPES[shapeType] == GradientDrawable.RECTANGLE) {
            if (cornerRadius != 0) {
                bgDrawable.setCornerRadius(cornerRadius);
            } else {
                float[] radius = new float[8];
                radius[0] = radius[1] = radiusTopLeft;
                radius[2] = radius[3] = radiusTopRight;
                radius[4] = radius[5] = radiusBottomRight;
                radius[6] = radius[7] = radiusBottomLeft;
                bgDrawable.setCornerRadii(radius);
            }
        }

        bgDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        setBackground(bgDrawable);
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        applyBackground(color);
    }

    /**
     * A border in that colour; a layout without a border width gets a 1px one.
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
        if (strokeWidth == 0) {
            strokeWidth = 1;
        }
        applyBackground(solidColor);
    }

    /**
     * A border width of 0 passed here stays 0, unlike setStrokeColor.
     */
    public void setStyle(int color, int borderColor, int borderWidth) {
        this.solidColor = color;
        this.strokeColor = borderColor;
        this.strokeWidth = borderWidth;
        applyBackground(color);
    }
}
