/*
 * onDraw clips the picture to the rounded rectangle, then strokes a border only once
 * setBorderWidth is positive, inset by half that width so a 4 px stroke stays inside.
 */
package com.beizi.fusion.widget;

// Stands in for the Beizi ad SDK's rounded image view: an ImageView clipped to a rounded rectangle,
// with an optional border.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundImageView extends AppCompatImageView {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public CustomRoundImageView(Context context) {
        super(context);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(String color) {
        border.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setBorderWidth(int width) {
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(width);
        invalidate();
    }

    public void setRectRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (border.getStrokeWidth() > 0) {
            float half = border.getStrokeWidth() / 2;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
    }
}
