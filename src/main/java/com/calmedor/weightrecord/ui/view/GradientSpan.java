package com.calmedor.weightrecord.ui.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A RoundBackgroundSpan whose background runs from startColor to endColor, left to right: the
 * badge next to a topic title.
 */
public class GradientSpan extends RoundBackgroundSpan {

    private final int startColor;
    private final int endColor;

    public GradientSpan(int startColor, int endColor, int textColor) {
        super(startColor, textColor);
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    protected void drawBackground(Canvas canvas, Paint paint) {
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
    }
}
