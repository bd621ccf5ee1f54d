/*
 * Builds a triangle path from the current width and height on each draw and draws it with paint.
 * Subclasses change the shape by overriding buildPath, and the look by restyling the shared paint
 * and path.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Filled triangle pointing up, the arrow of a guide bubble. It takes the bubble's white unless
 * given another colour; a layout turns it with android:rotation="180" to point down.
 */
public class TriangleView extends View {

    /**
     * Shared with subclasses, which may restyle it in their constructors.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Path path = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 14 by 8 dp, which a parent's exact or at-most limit can replace through
        // resolveSize.
        setMeasuredDimension(resolveSize((int) (14 * density), widthMeasureSpec),
                resolveSize((int) (8 * density), heightMeasureSpec));
    }

    protected void buildPath() {
        // Apex at the top centre and base along the bottom edge. The path is reset first because
        // it is rebuilt on every draw.
        path.reset();
        path.moveTo(getWidth() / 2f, 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw, so the shape follows the current size without handling size
        // changes separately.
        buildPath();
        canvas.drawPath(path, paint);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
