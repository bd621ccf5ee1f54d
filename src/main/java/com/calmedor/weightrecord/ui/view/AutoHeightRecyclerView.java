/*
 * RecyclerView that builds its own GradientDrawable background from XML attributes and limits its
 * measured height. Shape, corner radii, fill, stroke and dash settings are read once in
 * parseAttributes and kept in fields. applyBackground rebuilds the drawable from those fields, so
 * resetCorners and setBottomRadius only change the radius fields and reapply. onMeasure caps the
 * height at maxHeight and, for lists of more than three items, estimates the height from the first
 * child.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;

public class AutoHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    /**
     * 形状 0为矩形 1 为oval（圆）
     */
    int shapeIndex;

    /**
     * 圆角
     */
    float cornerRadius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    /**
     * 背景颜色
     */
    int backgroundColor;

    /**
     * 描边颜色
     */
    int strokeColor;

    /**
     * 描边宽度
     */
    int strokeWidth;

    /**
     * 点线宽度
     */
    int dashWidth;

    /**
     * 点线间距
     */
    int dashGap;

    boolean clipToOutline;

    boolean autoHeightEnabled;

    /**
     * 矩形标识
     */
    private final static int SHAPE_RECTANGLE = 0;

    // 形状
    private int[] shapeTypes = {GradientDrawable.RECTANGLE, GradientDrawable.OVAL, GradientDrawable.LINE, GradientDrawable.RING};

    public AutoHeightRecyclerView(Context context) {
        super(context);
    }

    /**
     * Only the attribute constructors parse attributes; the context-only one leaves maxHeight at
     * 0, meaning no cap, and sets no background.
     */
    public AutoHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public AutoHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    /**
     * 解析配置
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.A0);
        maxHeight = typedArray.getLayoutDimension(R.styleable.A0_maxHeightAttr, maxHeight);

        // shapeIndex indexes shapeTypes, so values outside 0 to 3 make applyBackground throw; the
        // default, GradientDrawable.RECTANGLE, is 0 and selects the rectangle.
        shapeIndex = typedArray.getInt(R.styleable.A0_shape, shapeTypes[SHAPE_RECTANGLE]);
        cornerRadius = typedArray.getLayoutDimension(R.styleable.A0_cornerRadius, 0);
        topLeftRadius = typedArray.getLayoutDimension(R.styleable.A0_topLeftRadius, 0);
        topRightRadius = typedArray.getLayoutDimension(R.styleable.A0_topRightRadius, 0);
        bottomLeftRadius = typedArray.getLayoutDimension(R.styleable.A0_bottomLeftRadius, 0);
        bottomRightRadius = typedArray.getLayoutDimension(R.styleable.A0_bottomRightRadius, 0);

        backgroundColor = typedArray.getColor(R.styleable.A0_backgroundColor, 0);
        strokeColor = typedArray.getColor(R.styleable.A0_strokeColor, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.A0_strokeWidth, 0);
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.A0_dashWidth, 0);
        dashGap = typedArray.getDimensionPixelSize(R.styleable.A0_dashGap, 0);
        typedArray.recycle();

        // 设置背景
        applyBackground(backgroundColor);
    }


    /**
     * 设置背景
     */
    private void applyBackground(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(shapeTypes[shapeIndex]);

        // GradientDrawable.RECTANGLE is 0, the same as SHAPE_RECTANGLE, so corners apply only to
        // rectangles; a non-zero cornerRadius overrides all four per-corner radii.
        if (shapeTypes[shapeIndex] == SHAPE_RECTANGLE) {
            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            } else {
                // setCornerRadii takes x and y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left.
                float[] corners = new float[8];
                corners[0] = corners[1] = topLeftRadius;
                corners[2] = corners[3] = topRightRadius;
                corners[4] = corners[5] = bottomRightRadius;
                corners[6] = corners[7] = bottomLeftRadius;
                gradientDrawable.setCornerRadii(corners);
            }
        }

        gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        this.setBackground(gradientDrawable);
    }

    /**
     * 重置圆角
     */
    public void resetCorners() {
        cornerRadius = topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = 0;
        applyBackground(backgroundColor);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec keeps the normal measurement at or below maxHeight; a maxHeight of 0 or
        // less means no cap.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        int listCount = getAdapter() != null ? getAdapter().getItemCount() : 0;
        // With more than three items and a laid-out first child, every row is assumed to match the
        // first child's height plus padding and margins, each counted once per item. For example,
        // 5 items, a 100 px child, 8 px top and bottom padding and 4 px margins give 5 * 124 =
        // 620, cut to 500 if maxHeight is 500. Before any child exists, the normal measurement is
        // used.
        if (listCount > 3) {
            if (getChildCount() > 0) {
                View view = getChildAt(0);

                LayoutParams lp = (LayoutParams) view.getLayoutParams();

                // 高度自适应
                view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                int listHeight = listCount
                        * (view.getMeasuredHeight()
                        + getPaddingTop()
                        + getPaddingBottom()
                        + lp.topMargin
                        + lp.bottomMargin);

                setMeasuredDimension(widthSpec, maxHeight > 0 ? Math.min(listHeight, maxHeight) : listHeight);
            } else {
                super.onMeasure(widthSpec, heightSpec);
            }
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * 设置底部圆角
     */
    public void setBottomRadius(int radius) {
        // Leaving cornerRadius at 0 forces the per-corner branch, so only the bottom corners are
        // rounded, and only for rectangle shapes.
        cornerRadius = topLeftRadius = topRightRadius = 0;
        bottomLeftRadius = bottomRightRadius = radius;
        applyBackground(backgroundColor);
    }
}
