/*
 * Draws a card: a rounded fill inset by the view's padding, with a generated shadow bitmap set as
 * the view background behind it. The shadow size and offsets (shadowLimit, shadowDx, shadowDy)
 * feed two paths: updatePadding, which reserves room on each side whose show flag is on, and
 * createShadowBitmap, which updateBackground runs once the view has a nonzero size. onDraw then
 * paints the card fill inside the padded bounds, so the shadow shows only in the padding ring.
 * Setters called before layout update fields and padding, but the background waits until
 * onSizeChanged supplies a real size.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calmedor.weightrecord.R;
import com.fenvatia.library.util.DataUtil;

/**
 * 卡片阴影布局
 */

public class MainCenterShadowLayout extends FrameLayout {

    //圆角
    private float   cornerRadius;
    //阴影半径
    private float   shadowLimit;
    //偏移
    private float   shadowDx;
    private float   shadowDy;

    /**
     * Per-side flags; a side set false gets zero padding, so the card fill reaches that edge of
     * the view.
     */
    private boolean leftShow;
    private boolean rightShow;
    private boolean topShow;
    private boolean bottomShow;

    /**
     * shadowPaint draws the round rect inside the shadow bitmap; fillPaint draws the card body in
     * onDraw.
     */
    private Paint  shadowPaint;
    private Paint  fillPaint;
    private RectF  bounds = new RectF();
    private int    shadowColor;
    private int    backgroundColor;
    /**
     * Float padding last computed by updatePadding, kept so onDraw insets its bounds by the same
     * amounts that were applied as view padding.
     */
    private float  paddingLeft;
    private float  paddingRight;
    private float  paddingTop;
    private float  paddingBottom;

    public MainCenterShadowLayout(Context context) {
        this(context, null);
    }

    public MainCenterShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainCenterShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setmBackGroundColor(int mBackGroundColor) {
        this.backgroundColor = mBackGroundColor;
        fillPaint.setColor(backgroundColor);
        updateBackground(getWidth(), getHeight());
    }

    /**
     * Side flags change padding only; the shadow bitmap is not rebuilt here.
     */
    public void setBottomShow(boolean bottomShow) {
        this.bottomShow = bottomShow;
        updatePadding();
    }

    public void setLeftShow(boolean leftShow) {
        this.leftShow = leftShow;
        updatePadding();
    }

    public void setMDx(float mDx) {
        // The offset is clamped to plus or minus shadowLimit: with shadowLimit 12, mDx -20 becomes
        // -12 while 5 stays 5.
        if (Math.abs(mDx) > shadowLimit) {
            if (mDx > 0) {
                this.shadowDx = shadowLimit;
            } else {
                this.shadowDx = -shadowLimit;
            }
        } else {
            this.shadowDx = mDx;
        }
        // Padding is updated too because it grows with the absolute offset.
        updatePadding();
        updateBackground(getWidth(), getHeight());
    }

    public void setMDy(float mDy) {
        if (Math.abs(mDy) > shadowLimit) {
            if (mDy > 0) {
                this.shadowDy = shadowLimit;
            } else {
                this.shadowDy = -shadowLimit;
            }
        } else {
            this.shadowDy = mDy;
        }
        updatePadding();
        updateBackground(getWidth(), getHeight());
    }

    public void setRightShow(boolean rightShow) {
        this.rightShow = rightShow;
        updatePadding();
    }

    public void setTopShow(boolean topShow) {
        this.topShow = topShow;
        updatePadding();
    }

    public void setmCornerRadius(int mCornerRadius) {
        this.cornerRadius = mCornerRadius;
        updateBackground(getWidth(), getHeight());
    }

    public float getmCornerRadius() {
        return cornerRadius;
    }

    public void setmShadowColor(int mShadowColor) {
        this.shadowColor = mShadowColor;
        updateBackground(getWidth(), getHeight());
    }

    public void setmShadowLimit(int mShadowLimit) {
        // The limit sets both the padding on shown sides and the inset of the shadow rect, so both
        // are refreshed.
        this.shadowLimit = mShadowLimit;
        updatePadding();
        updateBackground(getWidth(), getHeight());
    }

    public float getmShadowLimit() {
        return shadowLimit;
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read before the paints are built because fillPaint takes its colour from
        // backgroundColor; updatePadding then applies the initial insets.
        readAttributes(attrs);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);
        updatePadding();
    }

    private void readAttributes(AttributeSet attrs) {
        // Values are read by positional index into the MainCenterShadowLayout styleable array, so
        // each index depends on that array's order; missing dimensions default to R.dimen.qb_px_0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MainCenterShadowLayout);
        if (a == null) {
            return;
        }
        try {
            leftShow = a.getBoolean(11, true);
            rightShow = a.getBoolean(12, true);
            bottomShow = a.getBoolean(0, true);
            topShow = a.getBoolean(18, true);
            cornerRadius = a.getDimension(2, getResources().getDimension(R.dimen.qb_px_0));
            shadowLimit = a.getDimension(17, getResources().getDimension(R.dimen.qb_px_0));
            shadowDx = a.getDimension(7, 0f);
            shadowDy = a.getDimension(8, 0f);
            shadowColor = a.getColor(16, 0x00000);
            backgroundColor = a.getColor(14, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    private void updateBackground(int width, int height) {
        // Zero sizes are skipped because getWidth and getHeight return 0 before layout, and
        // Bitmap.createBitmap rejects non-positive sizes.
        if (width > 0 && height > 0) {
            Bitmap bitmap = createShadowBitmap(width, height, cornerRadius, shadowLimit, shadowDx, shadowDy, shadowColor, Color.TRANSPARENT);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
    }

    public void updatePadding() {
        // Each shown side reserves the blur extent plus the absolute offset on its axis:
        // shadowLimit 12 with shadowDx -4 gives 16 on left and right, while hidden sides get 0.
        float padddingw = shadowLimit + Math.abs(shadowDx);
        float paddingH = shadowLimit + Math.abs(shadowDy);
        if (leftShow) {
            paddingLeft = padddingw;
        } else {
            paddingLeft = 0;
        }
        if (topShow) {
            paddingTop = paddingH;
        } else {
            paddingTop = 0;
        }
        if (rightShow) {
            paddingRight = padddingw;
        } else {
            paddingRight = 0;
        }
        if (bottomShow) {
            paddingBottom = paddingH;
        } else {
            paddingBottom = 0;
        }
        // setPadding takes ints, so each value goes through DataUtil.toInt; the float fields keep
        // the unconverted amounts for onDraw.
        setPadding(DataUtil.toInt(paddingLeft), DataUtil.toInt(paddingTop), DataUtil.toInt(paddingRight), DataUtil.toInt(paddingBottom));
    }


    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        // The rect starts inset by shadowRadius on every side so the blur has room inside the
        // bitmap.
        RectF shadowRect = new RectF(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius);
        // Either sign of dy shrinks the rect by its absolute value at both top and bottom: height
        // 100, radius 10 and dy 5 give top 15 and bottom 85, leaving room for the shadow to shift
        // by 5 either way.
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
        // The caller passes Color.TRANSPARENT as the fill colour for the rect.
        shadowPaint.setColor(fillColor);
        // In the layout editor the shadow layer is skipped, so the rect is drawn with no shadow
        // there.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The card bounds sit exactly inside the padding, leaving the padding ring for the
        // background shadow.
        bounds.left = paddingLeft;
        bounds.top = paddingTop;
        bounds.right = getWidth() - paddingRight;
        bounds.bottom = getHeight() - paddingBottom;
        // The corner radius is capped at half the card height: a 40px-tall card with cornerRadius
        // 30 is drawn with radius 20, giving fully round ends.
        if ((bounds.bottom - bounds.top) / 2 < cornerRadius) {
            canvas.drawRoundRect(bounds, (bounds.bottom - bounds.top) / 2, (bounds.bottom - bounds.top) / 2, fillPaint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // This is where the shadow bitmap is first built at the laid-out size, and rebuilt on
            // every later resize.
            updateBackground(w, h);
        }
    }
}
