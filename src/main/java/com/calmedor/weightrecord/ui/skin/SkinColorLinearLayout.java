/*
 * A LinearLayout whose background is a solid-colour rectangle drawn by a GradientDrawable, with
 * rounded corners when a radius is given. The colour and radius are read from styled XML
 * attributes when the view is built. withColor and withCornerRadius only store new values and
 * return the view for chaining, so applyCurrentColor must follow them for the change to show.
 */
package com.calmedor.weightrecord.ui.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;

public class SkinColorLinearLayout extends LinearLayout {

    int backgroundColor;
    int cornerRadius;

    public SkinColorLinearLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so the attributes are read
        // once whichever constructor is used.
        this(context, null);
    }

    public SkinColorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinColorLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Z0);
        cornerRadius = typedArray.getLayoutDimension(5, 0);
        backgroundColor = typedArray.getColor(8, 0);
        // Recycled once both values are read; the array must not be used after this.
        typedArray.recycle();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A radius of 0 leaves square corners.
        if (this.cornerRadius != 0) {
            gradientDrawable.setCornerRadius(this.cornerRadius);
        }
        setBackground(gradientDrawable);
    }

    private void applyBackground(int backgroundColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (this.cornerRadius != 0) {
            gradientDrawable.setCornerRadius(this.cornerRadius);
        }
        setBackground(gradientDrawable);
    }

    public void applyCurrentColor() {
        // Builds a fresh drawable on each call from the stored colour and radius, so earlier with
        // calls take effect here.
        applyBackground(backgroundColor);
    }

    public SkinColorLinearLayout withCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public SkinColorLinearLayout withColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
