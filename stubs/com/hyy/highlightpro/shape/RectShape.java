// Stands in for HighlightPro 1.0's RectShape: the highlight cut out as a rounded rectangle,
// optionally with a soft (blurred) edge.
package com.hyy.highlightpro.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectShape {
    private final float rx;
    private final float ry;
    private final float blurRadius;

    public RectShape(float rx, float ry, float blurRadius) {
        this.rx = rx;
        this.ry = ry;
        this.blurRadius = blurRadius;
    }

    /** Draws the shape filling rect with the paint (which clears the dimmed background). */
    public void draw(Canvas canvas, RectF rect, Paint paint) {
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
        canvas.drawRoundRect(rect, rx, ry, paint);
    }
}
