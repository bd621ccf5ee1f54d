/*
 * Paints a solid colour over its whole area, then clears a rounded rectangle of the same size.
 * Colour is left only in the corners outside the rounded edge, so the view can mask the corners of
 * content beneath it. Colour and corner radius come from layout attributes, and the rectangle is
 * rebuilt at each measure.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calmedor.weightrecord.R;

public class WhiteRoundView extends View {

    private int color;
    private float radius = 0;
    private int width;
    private int height;

    private Paint fillPaint;
    private Paint clearPaint;

    private RectF rect;

    public WhiteRoundView(Context context) {
        super(context);
    }

    private void updateRect() {
        rect = new RectF(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the single-argument constructor no paints are created, so nothing is drawn.
        if (rect != null && fillPaint != null) {
            canvas.drawRect(rect, fillPaint);
            // SRC_OUT keeps source × (1 − destination alpha); with a transparent source, every
            // pixel under the rounded rectangle becomes fully transparent.
            canvas.drawRoundRect(rect, radius, radius, clearPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Rebuilt after each measure so the drawing always follows the latest measured size.
        updateRect();
    }

    public void setColor(int color) {
        this.color = color;
        fillPaint.setColor(color);
        invalidate();
    }

    public WhiteRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.I1);
        // Attribute index 1 gives the colour, white by default, and index 0 gives the corner
        // radius, 0 by default; with radius 0 the whole fill is cleared.
        color = typedArray.getColor(1, Color.WHITE);
        radius = typedArray.getDimension(0, 0);
        typedArray.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

}
