/*
 * Wraps its children in a rounded, shadowed background drawn into a bitmap, optionally with a
 * small triangle on the top edge, and pads the children so they sit inside the shadow. The
 * constructor reads the attributes first, then creates the paints and sets the padding. The
 * background bitmap is only built once the view has a real size, in onSizeChanged, and the color,
 * radius and triangle setters rebuild it at the current size. The side-flag, offset and
 * shadow-limit setters only recompute the padding.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;

/**
 * 封装一层的阴影
 */
public class DayDetailPopupShadowLayout extends FrameLayout {

    /**
     * Refreshed on every draw with the view bounds minus the current padding.
     */
    private RectF contentRect = new RectF();

    // 阴影颜色
    private int shadowColor;
    // 阴影边缘虚化程度
    private float shadowLimit;
    // 圆角半径
    private float cornerRadius;
    // 控件背景颜色色值
    private int backgroundColor;
    // 阴影X 方向偏移
    private float dx;
    // 阴影Y 方向偏移
    private float dy;
    /**
     * The side flags only decide which edges get padding; the bitmap shape does not depend on
     * them.
     */
    private boolean leftShow;
    private boolean rightShow;
    private boolean topShow;
    private boolean bottomShow;

    /**
     * One paint both fills the shape with the background color and carries the shadow layer.
     */
    private Paint shadowPaint;
    private Paint backgroundPaint;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public DayDetailPopupShadowLayout(Context context) {
        this(context, null, 0);
    }

    public DayDetailPopupShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayDetailPopupShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Triangle width in pixels: 10dp converted through the application context when the view is
     * created. The triangle's height is half of this.
     */
    private int arrowSize = DensityUtils.dp2px(MainApplication.mContext, 10.0F);
    /**
     * Negative or zero means no triangle; only a positive x draws one.
     */
    private int triangleX = -1;

    /**
     * Insets the shape by shadowLimit on every side, then by |dx| and |dy| on both opposite sides
     * whatever their sign, so the offset shadow stays inside the bitmap. Example: a 200x100 view
     * with limit 8, dx 4 and dy -3 gives a shape rect of (12, 11, 188, 89).
     */
    private Bitmap createShadowBitmap(int canvasWidth, int canvasHeight, float mCornerRadius, float shadowLimit, float dx, float dy, int shadowColor, int bitBackcolor) {
        // 新建个与内容一样大小的bitmap
        Bitmap output = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        // 以该bitmap建个新画布
        Canvas canvas = new Canvas(output);
        RectF shadowRect = new RectF(shadowLimit, shadowLimit, canvasWidth - shadowLimit, canvasHeight - shadowLimit);

        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }
        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        shadowPaint.setColor(bitBackcolor);
        // In the layout editor the shape is drawn with no shadow layer.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowLimit, dx, dy, shadowColor);
        }

        Path path = new Path();
        path.addRoundRect(shadowRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // 在顶部画出指向triangleX处的小三角
        if (triangleX > 0) {
            // The triangle's base runs along the shape's top edge from triangleX to triangleX +
            // arrowSize, with its apex arrowSize / 2 above. At arrowSize 30 and triangleX 100, the
            // points are (100, top), (115, top - 15) and (130, top). The fill closes this open
            // subpath.
            path.moveTo(triangleX, shadowRect.top);
            path.lineTo(triangleX + arrowSize / 2f, shadowRect.top - arrowSize / 2f);
            path.lineTo(triangleX + arrowSize, shadowRect.top);
        }
        canvas.drawPath(path, shadowPaint);

        return output;
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ShadowLayout);
        if (typedArray == null) {
            return;
        }

        try {
            // Values are read by raw index, so each index must match the position of its entry in
            // the ShadowLayout styleable. Defaults are: all four sides shown, radius and limit
            // from a dimension resource, zero offsets and fully transparent colors.
            leftShow = typedArray.getBoolean(11, true);
            rightShow = typedArray.getBoolean(12, true);
            bottomShow = typedArray.getBoolean(0, true);
            topShow = typedArray.getBoolean(18, true);
            cornerRadius = typedArray.getDimension(2, getResources().getDimension(R.dimen.qb_px_0));
            shadowLimit = typedArray.getDimension(17, getResources().getDimension(R.dimen.qb_px_0));
            dx = typedArray.getDimension(7, 0);
            dy = typedArray.getDimension(8, 0);
            shadowColor = typedArray.getColor(16, 0x00000000);
            backgroundColor = typedArray.getColor(14, 0x00000000);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Attributes must be loaded before updatePadding, because the padding is derived from
        // shadowLimit, dx, dy and the side flags.
        readAttributes(attributeSet);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        backgroundPaint.setColor(this.backgroundColor);

        updatePadding();
    }


    private void updateBackground(int w, int h) {
        // Guards against a zero size: the setters pass getWidth()/getHeight(), which are 0 before
        // the first layout, and a bitmap cannot be created at that size.
        if (w > 0 && h > 0) {
            Bitmap bitmap = createShadowBitmap(w, h, cornerRadius, shadowLimit, dx, dy, shadowColor, backgroundColor);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            //noinspection deprecation
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
    }


    /**
     * 根据shadowLimit、dx、dy的值来更新控件的padding
     */
    public void updatePadding() {

        // Truncated to int. Example: limit 8.6 and dx -4 give 12, which matches the bitmap inset
        // of limit + |dx| up to rounding.
        int widthPadding = (int) (shadowLimit + Math.abs(dx));
        int heightPadding = (int) (shadowLimit + Math.abs(dy));
        // Reset first so a side switched off drops back to zero padding.
        paddingLeft = 0;
        paddingTop = 0;
        paddingRight = 0;
        paddingBottom = 0;

        if (leftShow) {
            paddingLeft = widthPadding;
        }
        if (topShow) {
            paddingTop = heightPadding;
        }

        if (rightShow) {
            paddingRight = widthPadding;
        }
        if (bottomShow) {
            paddingBottom = heightPadding;
        }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }


    public float getmCornerRadius() {
        return cornerRadius;
    }

    public float getmShadowLimit() {
        return shadowLimit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // contentRect is the padded area inside the shadow.
        contentRect.left = paddingLeft;
        contentRect.top = paddingTop;
        contentRect.right = getWidth() - paddingRight;
        contentRect.bottom = getHeight() - paddingBottom;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The background is rebuilt on every resize, because the bitmap is sized to the view.
            updateBackground(w, h);
        }
    }

    /**
     * Side setters change only the padding, not the drawn background.
     */
    public void setBottomShow(boolean bottomShow) {
        this.bottomShow = bottomShow;
        updatePadding();
    }

    public void setLeftShow(boolean leftShow) {
        this.leftShow = leftShow;
        updatePadding();
    }

    /**
     * Clamps dx to [-shadowLimit, shadowLimit]. Example: limit 8 and mDx -12 give dx = -8. The
     * bitmap is not rebuilt here, so the new offset shows on the next resize or background setter.
     */
    public void setMDx(float mDx) {
        if (Math.abs(mDx) > shadowLimit) {
            if (mDx > 0) {
                this.dx = shadowLimit;
            } else {
                this.dx = -shadowLimit;
            }
        } else {
            this.dx = mDx;
        }
        updatePadding();

    }

    public void setMDy(float mDy) {
        if (Math.abs(mDy) > shadowLimit) {
            if (mDy > 0) {
                this.dy = shadowLimit;
            } else {
                this.dy = -shadowLimit;
            }
        } else {
            this.dy = mDy;
        }
        updatePadding();
    }


    public void setRightShow(boolean rightShow) {
        this.rightShow = rightShow;
        updatePadding();
    }

    public void setTopShow(boolean topShow) {
        this.topShow = topShow;
        updatePadding();
    }


    /**
     * Redraws right away so the triangle moves. This has no effect until the view has a size.
     */
    public void setTriangleX(int triangleX) {
        this.triangleX = triangleX;
        updateBackground(getWidth(), getHeight());
    }

    public void setmBackGroundColor(int color) {
        this.backgroundColor = color;
        this.backgroundPaint.setColor(color);
        updateBackground(getWidth(), getHeight());
    }

    public void setmCornerRadius(int mCornerRadius) {
        this.cornerRadius = mCornerRadius;
        updateBackground(getWidth(), getHeight());
    }

    public void setmShadowColor(int mShadowColor) {
        this.shadowColor = mShadowColor;
        updateBackground(getWidth(), getHeight());
    }


    /**
     * Only the padding is refreshed. The existing dx and dy are not re-clamped against the new
     * limit.
     */
    public void setmShadowLimit(int mShadowLimit) {
        this.shadowLimit = mShadowLimit;
        updatePadding();
    }
}
