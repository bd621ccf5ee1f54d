/*
 * Draws its children and then erases every pixel outside a very large circle, so the content shows
 * with a curved lower edge. Each size change and each invalidate() call rebuilds the circle path
 * from the current size and animation type. draw() then applies the path through drawMask after
 * the children are painted. Only Circle and BackCircle build a circle; for the other types the
 * reveal path stays empty, so the whole rectangle is erased.
 */
package com.calmedor.weightrecord.ui.view.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RevealArcLayout extends FrameLayout {


    public AnimaType animaType = AnimaType.Circle;
    public Path revealPath;
    public Path maskPath;
    public Paint paint;
    public Region region;
    public RectF bounds;

    public enum AnimaType {
        Circle, LeftRight, UpDown, BackCircle, BackLeftRight, BackUpDown
    }

    /**
     * Circle radius in multiples of the view height; with 7 the centre sits 6 heights above the
     * top, so the arc is shallow.
     */
    private float radiusRatio = 7.f;

    public RevealArcLayout(@NonNull Context context) {
        this(context, null);
    }

    public RevealArcLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealArcLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bounds = new RectF();
        revealPath = new Path();
        maskPath = new Path();

        region = new Region();
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        // ViewGroups skip their own draw pass by default; clearing the flag keeps the overridden
        // draw running.
        setWillNotDraw(false);

        // An offscreen layer lets the DST_OUT mask clear this view's own pixels to transparency.
        setLayerType(LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Clears everything outside the reveal path.
     *
     * @param canvas
     */
    public void drawMask(Canvas canvas) {
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskPath.reset();
        // The rectangle reaches one pixel below the bottom edge so the last row is masked too;
        // subtracting the reveal path leaves only the area outside the circle.
        maskPath.addRect(0, 0, bounds.width(), bounds.height() + 1, Path.Direction.CW);
        maskPath.op(revealPath, Path.Op.DIFFERENCE);
        canvas.drawPath(maskPath, paint);

    }


    public void updatePath(View contentView) {
        int w = (int) bounds.width();
        int h = (int) bounds.height();

        RectF contentRect = new RectF();
        contentRect.left = contentView.getPaddingLeft();
        contentRect.top = contentView.getPaddingTop();
        contentRect.right = w - contentView.getPaddingRight();
        contentRect.bottom = h - contentView.getPaddingBottom();

        revealPath.reset();
        // With h = 100: firstMaxScale = 600 and quarter = 25, so the centre y is 25 - 625 = -600
        // and the radius is 700, which puts the circle's lowest point at y = 100, the bottom edge,
        // at mid-width.
        float firstMaxScale = (radiusRatio - 1) * h;
        float quarter = h / 4f;
        // circle center lies far above the view so only the lower arc shows
        PointF mCenter = new PointF(w / 2, quarter - (firstMaxScale + quarter));

        if (animaType == AnimaType.Circle || animaType == AnimaType.BackCircle) {
            float radius = radiusRatio * h;

            // Both branches add the same circle; the moveTo calls around it add no filled area.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                revealPath.addCircle(mCenter.x, mCenter.y, radius, Path.Direction.CW);
                revealPath.moveTo(0, -firstMaxScale);
                revealPath.moveTo(w, h);
            } else {
                float offsetY = h / 2 - radius;
                revealPath.moveTo(contentRect.left, offsetY);
                revealPath.addCircle(mCenter.x, mCenter.y, radius, Path.Direction.CW);
            }
        }
    }


    /**
     * Only stores the type and shows the view; the path is rebuilt on the next invalidate() or
     * size change.
     */
    public void setAnimaType(AnimaType animaType) {
        this.animaType = animaType;
        setVisibility(VISIBLE);
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // Children are painted first, so the mask erases them outside the arc.
        super.draw(canvas);
        drawMask(canvas);

        canvas.restore();
    }


    @Override
    public void invalidate() {
        updatePath(this);
        super.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        updatePath(this);
    }
}
