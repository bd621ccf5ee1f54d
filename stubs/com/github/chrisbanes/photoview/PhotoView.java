// Stands in for PhotoView 2.3: an ImageView whose picture can be zoomed with a pinch or a double
// tap and moved when zoomed; a single tap is a click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private ScaleType baseScaleType;
    private GestureDetector gestures;
    private ScaleGestureDetector scaleGestures;
    private boolean zoomable = true;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (baseScaleType == null) baseScaleType = ScaleType.FIT_CENTER;
        super.setScaleType(ScaleType.MATRIX);
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) return false;
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null && doubleTapListener.onDoubleTap(e)) return true;
                if (!zoomable) return false;
                // A double tap in the library steps through scales 1, 1.75 and 3 with an
                // animation; here it jumps straight between 1 and 2.
                if (getScale() > 1.01f) zoomBy(1f / getScale(), e.getX(), e.getY());
                else zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= 1.01f) return false;
                // Unlike the library, a fling does not carry the picture on after the finger
                // lifts.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /** Off, the picture stays at its first fit: pinch and double tap do nothing. */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) reset();
    }

    /** Asked first on a double tap; when it answers true, the picture doesn't zoom. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        // The library hands double taps wholly to this listener in place of its own zoom; this
        // stub still zooms when the listener answers false.
        doubleTapListener = listener;
    }

    /** The scale type sets how the picture first fits; zooming works from there. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The library throws IllegalStateException for MATRIX; this stub ignores it.
        if (scaleType == ScaleType.MATRIX) return;
        baseScaleType = scaleType;
        super.setScaleType(ScaleType.MATRIX);
        reset();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) reset();
        return changed;
    }

    /** How far the picture is zoomed beyond its first fit. */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void reset() {
        // ImageView's constructor sets the drawable and scale type before this class's fields exist.
        if (zoomMatrix == null || baseScaleType == null) return;
        zoomMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            float scale;
            switch (baseScaleType) {
                case CENTER:
                    scale = 1f;
                    break;
                case CENTER_CROP:
                    scale = Math.max(vw / dw, vh / dh);
                    break;
                case CENTER_INSIDE:
                    scale = Math.min(1f, Math.min(vw / dw, vh / dh));
                    break;
                // FIT_START, FIT_END and FIT_XY get a centred uniform fit here; the library aligns
                // or stretches them.
                default:
                    scale = Math.min(vw / dw, vh / dh);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        }
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        factor = target / getScale();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Keeps the zoomed picture over the view (centred where it is smaller) and shows it. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = bounds.width() <= vw ? (vw - bounds.width()) / 2f - bounds.left
                    : Math.min(0, -bounds.left) + Math.max(0, vw - bounds.right);
            float dy = bounds.height() <= vh ? (vh - bounds.height()) / 2f - bounds.top
                    : Math.min(0, -bounds.top) + Math.max(0, vh - bounds.bottom);
            if (dx != 0 || dy != 0) {
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(zoomMatrix);
            }
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        // While zoomed, the drag belongs to the picture, not to a pager around it.
        if (parent != null) parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
