package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The two upper edges of a TriangleView as a line, laid over a bubble's arrow to continue the
 * bubble's outline round it.
 */
public class TriangleStrokeView extends TriangleView {

    public TriangleStrokeView(Context context) {
        this(context, null);
    }

    public TriangleStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(dp(1));
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    protected void buildPath() {
        float inset = paint.getStrokeWidth() / 2;
        path.reset();
        path.moveTo(inset, getHeight());
        path.lineTo(getWidth() / 2f, inset);
        path.lineTo(getWidth() - inset, getHeight());
    }
}
