/*
 * Fills four small wedges in the view's corners, each lying between the square corner and a curve
 * of size cornerSize, in the paint colour (white unless setColor is called), which covers whatever
 * lies behind those corners outside a rounded outline. buildPath recomputes the wedges from the
 * current width and height on measure, on size change and in setDirection, and onDraw only draws
 * the stored path.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calmedor.weightrecord.component.ViewUtil;

public class MainRoundView extends View {

    public MainRoundView(Context context) {
        // Passing null attrs routes through the two-argument constructor, where the paint is set
        // up.
        this(context, null);
    }

    private int     measuredHeight;
    private int     measuredWidth;
    private Paint   paint;
    private Path    path;
    private int     color;
    private int     direction  = 0;
    /**
     * Length of each wedge along both edges it touches.
     */
    private float   cornerSize = ViewUtil.dpToPx(10f);

    public MainRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void buildPath() {
        path = new Path();
        // Each subpath starts at a corner, runs cornerSize along one edge, curves to the point
        // cornerSize along the other edge with control points at half that distance, then closes
        // back to the corner.
        path.moveTo(0, 0);
        path.lineTo(0, cornerSize);
        path.cubicTo(0, cornerSize / 2, cornerSize / 2, 0, cornerSize, 0);
        path.close();
        path.moveTo(getWidth(), 0);
        path.lineTo(getWidth(), cornerSize);
        path.cubicTo(getWidth(), cornerSize / 2, getWidth() - cornerSize / 2, 0, getWidth() - cornerSize, 0);
        path.close();
        path.moveTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerSize);
        path.cubicTo(getWidth(), getHeight() - cornerSize / 2, getWidth() - cornerSize / 2, getHeight(), getWidth() - cornerSize, getHeight());
        path.close();
        path.moveTo(0, getHeight());
        path.lineTo(0, getHeight() - cornerSize);
        path.cubicTo(0, getHeight() - cornerSize / 2, cornerSize / 2, getHeight(), cornerSize, getHeight());
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        this.measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Building here gives onDraw a non-null path; if width and height are still 0, the right
        // and bottom wedges sit at 0 until onSizeChanged rebuilds them.
        buildPath();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPath();
    }

    public void setColor(int color) {
        this.color = color;
        // Only the paint colour affects drawing, so invalidate is enough and the path is left as
        // is.
        paint.setColor(color);
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // The path is rebuilt before postInvalidate queues the redraw.
        buildPath();
        postInvalidate();
    }
}
