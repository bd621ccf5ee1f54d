/*
 * Draws text with an outline by painting it once with a stroke-only Paint and then letting normal
 * TextView drawing fill it on top. The width and color come from a 1dp default and a color
 * resource, may be overridden from XML, and can be changed later through the setters, which
 * repaint. The constructor runs readAttributes before updatePaint, so the paint uses the resolved
 * values.
 */
package com.calmedor.weightrecord.ui.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;

public class StrokeTextView extends AppCompatTextView {

    private Paint strokePaint = new Paint();
    /**
     * These starting values are replaced in the constructor by readAttributes.
     */
    private float strokeWidth = 2f;
    private int strokeColor = Color.BLACK;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        updatePaint();
    }

    /**
     * 更新画笔
     */
    private void updatePaint() {
        strokePaint.setStyle(Paint.Style.STROKE);
        // The width is doubled because a stroke is centred on the glyph edge and the fill drawn
        // afterwards hides the inner half. For example, 3px becomes 6px, which leaves 3px visible
        // outside the glyph.
        strokePaint.setStrokeWidth(strokeWidth * 2);
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
    }

    private void readAttributes(AttributeSet attrs) {

        strokeWidth = ViewUtil.dpToPx(1.0F);
        strokeColor = ContextCompat.getColor(getContext(), R.color.color_8A6702);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.DietCircleView);
            // index 5: stroke width, index 2: stroke color
            strokeWidth = typedArray.getDimension(5, strokeWidth);
            strokeColor = typedArray.getColor(2, strokeColor);

            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Size and typeface are copied on every draw so the outline follows later changes to the
        // text size or typeface.
        strokePaint.setTextSize(getTextSize());
        strokePaint.setTypeface(getTypeface());
        canvas.drawText(getText().toString(), getPaddingLeft(), getBaseline(), strokePaint);
        // Calling super last draws the filled text over the outline. Drawing in the reverse order
        // would cover the text with the stroke.
        super.onDraw(canvas);
    }


    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float size) {
        strokeWidth = size;
        // The same doubling as in updatePaint keeps the visible outline equal to size.
        strokePaint.setStrokeWidth(size * 2);
        invalidate();
    }
}
