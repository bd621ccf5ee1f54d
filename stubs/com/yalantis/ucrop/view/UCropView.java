// Stands in for uCrop's UCropView: the image under a crop window (dimmed outside, with frame and
// grid, or round); dragging moves and pinching zooms the image, which always covers the window.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private static final float MAX_ZOOM = 5f;

    private final Matrix matrix = new Matrix();
    private final RectF window = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float aspectRatio;
    private boolean circle;
    private boolean showFrame = true;
    private boolean showGrid = true;
    private float lastX, lastY;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        dimPaint.setColor(Color.parseColor("#8C000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gridPaint.setColor(Color.parseColor("#80FFFFFF"));
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.min(d.getScaleFactor(), MAX_ZOOM / Math.max(scale(), 1e-3f) * minScale());
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                keepCovered();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
    }

    /** Width / height of the window; 0 or less takes the image's own proportions. */
    public void setTargetAspectRatio(float ratio) {
        aspectRatio = ratio;
        fit();
    }

    public void setCircleDimmedLayer(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showGrid = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private float scale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private float minScale() {
        return Math.max(window.width() / bitmap.getWidth(), window.height() / bitmap.getHeight());
    }

    /** Places the window (16 dp in from the sides) and fits the image to cover it. */
    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float pad = 16 * getResources().getDisplayMetrics().density;
        float availW = getWidth() - 2 * pad, availH = getHeight() - 2 * pad;
        float ratio = aspectRatio > 0 ? aspectRatio : (float) bitmap.getWidth() / bitmap.getHeight();
        float w = availW, h = w / ratio;
        if (h > availH) {
            h = availH;
            w = h * ratio;
        }
        window.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        float s = minScale();
        matrix.reset();
        matrix.postScale(s, s);
        matrix.postTranslate(window.centerX() - bitmap.getWidth() * s / 2f, window.centerY() - bitmap.getHeight() * s / 2f);
        invalidate();
    }

    private void keepCovered() {
        float s = scale(), min = minScale();
        if (s < min) matrix.postScale(min / s, min / s, window.centerX(), window.centerY());
        RectF img = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(img);
        float dx = img.left > window.left ? window.left - img.left : img.right < window.right ? window.right - img.right : 0;
        float dy = img.top > window.top ? window.top - img.top : img.bottom < window.bottom ? window.bottom - img.bottom : 0;
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        scaleDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
                    keepCovered();
                }
                lastX = e.getX();
                lastY = e.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) outside.addOval(window, Path.Direction.CW);
        else outside.addRect(window, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        if (showGrid && !circle) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f, y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, gridPaint);
                canvas.drawLine(window.left, y, window.right, y, gridPaint);
            }
        }
        if (showFrame) {
            if (circle) canvas.drawOval(window, framePaint);
            else canvas.drawRect(window, framePaint);
        }
    }

    /** The part of the image inside the window, in the image's own pixels (null without one). */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || window.isEmpty()) return null;
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF(window);
        inverse.mapRect(src);
        int left = Math.max(0, Math.round(src.left)), top = Math.max(0, Math.round(src.top));
        int right = Math.min(bitmap.getWidth(), Math.round(src.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
        if (right <= left || bottom <= top) return null;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
