/*
 * Draws a card-like background under its children: onDraw fills a path with a Paint that carries a
 * blurred shadow layer, and the card type chooses the shape of that path. showOverlay swaps in a
 * quarter-resolution shadow bitmap as the background while a rounded colored child fades out.
 * Attributes are read once in the constructor, and updatePadding then turns the shadow limit,
 * offsets and side flags into the mPadding fields that the bitmap code reads. mShadowPaint is
 * shared by onDraw and createShadowBitmap, and mAnimationState makes refreshShadow do nothing
 * while the overlay animation runs.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;

/**
 * The type Main shadow layout.
 */
public class MainShadowLayout extends FrameLayout {

    /**
     * Shadow color for both the onDraw path and the bitmap; applyShadowColor rewrites a fully
     * opaque value behind a fixed alpha byte.
     */
    private int mShadowColor;
    /**
     * Fill color of the path drawn in onDraw; it defaults to the same color resource as the
     * shadow.
     */
    private int mBackgroundColor;
    /**
     * Only compared with white in readAttributes to decide whether the view becomes clickable.
     */
    private int mTintColor;
    private float mCornerRadius;
    /**
     * Shadow offset in pixels; setMDx, setMDy and the non-absolute branch of updatePadding keep it
     * within plus or minus mShadowLimit.
     */
    private float mDx;
    private float mDy;
    /**
     * The side flags only feed updatePadding: a side that is off gets zero padding.
     */
    private boolean mRightShow;
    private boolean mBottomShow;
    private boolean mLeftShow;
    private boolean mTopShow;
    /**
     * Blur radius of the shadow layer, and also how far the onDraw path is inset from the left and
     * right edges so the blur has room.
     */
    private float mShadowLimit;
    //分别表示左上角、左下角、右上角、右下角的圆角半径，默认为 -1，当为 -1 时，四个角的圆角半径由 cornerRadius 决定，若不为 -1 则由各自的值决定，优先级大于 cornerRadius
    private float mTopLeftRadius;
    private float mBottomLeftRadius;
    private float mTopRightRadius;
    private float mBottomRightRadius;

    /**
     * Computed by updatePadding; createShadowBitmap subtracts them from the view size to get the
     * content area.
     */
    private int mPaddingLeft;
    private int mPaddingBottom;
    private int mPaddingTop;
    private int mPaddingRight;

    /**
     * True makes an offset widen the padding equally on both opposite sides; false shifts the
     * shadow and moves padding from one side to the other.
     */
    private boolean mOffsetsAbsolute;

    //view 容器所占区域
    private RectF mContentRect = new RectF();

    /**
     * Overlay child that exists only while showOverlay's animation runs.
     */
    private com.calmedor.weightrecord.ui.view.RoundLinearLayout mRoundLayout;

    // > 0 while the overlay animation is running
    private float mAnimationState = 0;

    //card view 不同位置阴影偏移
    public static final int CARD_TYPE_1 = 1;
    public static final int CARD_TYPE_2 = 2;
    public static final int CARD_TYPE_3 = 3;
    private boolean mShowShadow = true;

    /**
     * Selects the path onDraw draws; a value other than the three constants draws nothing beyond
     * super.onDraw.
     */
    private int mCardViewType = CARD_TYPE_3;


    /**
     * Paint used for every fill in both onDraw and createShadowBitmap.
     */
    private Paint mShadowPaint;
    private Paint mFillPaint;

    public MainShadowLayout(Context context) {
        // Every constructor funnels into the three-argument one, so attributes are read and the
        // paints are set up exactly once.
        this(context, null);
    }

    public MainShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainShadowLayout(Context context, AttributeSet attrs,
                int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    /**
     * Prepends '#' when it is missing, so "2a336699" and "#2a336699" parse the same;
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, and a null
     * argument fails at startsWith with NullPointerException.
     */
    public static int parseArgbColor(String colorString) throws IllegalArgumentException {
        if (!colorString.startsWith("#")) {
            colorString = "#" + colorString;
        }
        return Color.parseColor(colorString);
    }

    /**
     * Distance the onDraw path is pushed past an edge, so that edge and most of its blur fall
     * outside the view and that side shows little or no shadow; it is read once at field
     * initialization through MainApplication.mContext.
     */
    private int mShadowOffsetPx = DensityUtils.dp2px(MainApplication.mContext, 15);

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                      float shadowRadius, float dx, float dy, int shadowColor,
                                      int fillColor) {

        // Everything is divided by 4, so the bitmap has a quarter of the width and height: a
        // 400x200 view gives a 100x50 ARGB_4444 bitmap, which the background drawable stretches to
        // the view bounds. The int division means a side under 4 px becomes 0, and
        // Bitmap.createBitmap throws IllegalArgumentException for that.
        float shadowWdithNew = dx / 4;
        float shadowHeightNew = dy / 4;
        shadowWidth /= 4;
        shadowHeight /= 4;
        cornerRadius /= 4;
        shadowRadius /= 4;
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        // The rectangle is inset by the scaled blur radius on every side so the blur fits inside
        // the bitmap; a radius of 10 px becomes 2.5, giving 2.5..97.5 by 2.5..47.5 in a 100x50
        // bitmap.
        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        if (mCardViewType == 3) {
            shadowRect = new RectF(
                    shadowRadius,
                    shadowRadius,
                    shadowWidth - shadowRadius,
                    shadowHeight - shadowRadius);
        }
        // In absolute mode the sign of an offset is ignored: either sign shrinks the rectangle by
        // its magnitude on both opposite sides, so a dy of -8 (scaled to -2) trims 2 from both the
        // top and the bottom.
        if (mOffsetsAbsolute) {

            if (shadowHeightNew > 0) {
                shadowRect.top += shadowHeightNew;
                shadowRect.bottom -= shadowHeightNew;
            } else if (shadowHeightNew < 0) {
                float shadowHeight2 = Math.abs(shadowHeightNew);
                shadowRect.top += shadowHeight2;
                shadowRect.bottom -= shadowHeight2;
            }

            if (shadowWdithNew > 0) {
                shadowRect.left += shadowWdithNew;
                shadowRect.right -= shadowWdithNew;
            } else if (shadowWdithNew < 0) {
                float shadowWidth2 = Math.abs(shadowWdithNew);
                shadowRect.left += shadowWidth2;
                shadowRect.right -= shadowWidth2;
            }
        } else {
            // Otherwise the rectangle moves against the offset, so the shadow layer, which is
            // drawn shifted by the same offset, lands back over the unshifted rectangle.
            shadowRect.top -= shadowHeightNew;
            shadowRect.bottom -= shadowHeightNew;
            shadowRect.right -= shadowWdithNew;
            shadowRect.left -= shadowWdithNew;
        }

        // onDraw shares this Paint and sets its color back to mBackgroundColor before every draw.
        // The shadow layer set here stays on the Paint until onDraw sets or clears it.
        mShadowPaint.setColor(fillColor);

        // The shadow layer takes the scaled radius and offsets; it is skipped in the layout editor
        // preview.
        if (!isInEditMode()) {
            mShadowPaint.setShadowLayer(shadowRadius, shadowWdithNew, shadowHeightNew, shadowColor);
        }

        // With every per-corner radius left at -1, a single rounded rectangle with the scaled
        // corner radius is drawn.
        if (mBottomLeftRadius == -1 && mTopLeftRadius == -1 && mTopRightRadius == -1 && mBottomRightRadius == -1){

            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, mShadowPaint);
        }else {

            mContentRect.left = mPaddingLeft;
            mContentRect.top = mPaddingTop;
            mContentRect.right = getWidth() - mPaddingRight;
            mContentRect.bottom = getHeight() - mPaddingBottom;

            int min = getHeight() - mPaddingBottom - mPaddingTop;
            int middle = getWidth() - mPaddingRight - mPaddingLeft;

            // The shorter content side sets a fully rounded base shape: for content of 300x120,
            // min1 is 120 and min2 is 60 (the int division happens before the float conversion),
            // so the base rounded rect uses radius 60.
            int min1 = Math.min(min, middle);

            float min2 = min1 /2;

            canvas.drawRoundRect(shadowRect, min2, min2, mShadowPaint);

            // Each corner then gets a square of side min1/8, drawn over the base shape with that
            // corner's radius divided by 4, but only when radius/min2 is at most 0.62; a radius of
            // -1 falls back to mCornerRadius. With min2 at 60, a radius of 24 gives 0.4, so a
            // 15-wide square with radius 6 is drawn. If min2 is 0 and the radius is zero or
            // positive, the quotient is NaN or infinite and no square is drawn.
            if (mTopLeftRadius != -1){
                if (mTopLeftRadius / min2 <=0.62f){

                    RectF shadowRect1 = new RectF(shadowRect.left, shadowRect.top, shadowRect.left + min1/8, shadowRect.top + min1/8);
                    canvas.drawRoundRect(shadowRect1, mTopLeftRadius/4, mTopLeftRadius/4, mShadowPaint);
                }
            }else {

                if (mCornerRadius / min2 <=0.62f){
                    RectF shadowRect1 = new RectF(shadowRect.left, shadowRect.top, shadowRect.left + min1/8, shadowRect.top + min1/8);
                    canvas.drawRoundRect(shadowRect1, mCornerRadius/4, mCornerRadius/4, mShadowPaint);
                }
            }


            if (mBottomLeftRadius != -1){
                if (mBottomLeftRadius / min2 <=0.62f){

                    RectF shadowRect1 = new RectF(shadowRect.left, shadowRect.bottom - min1/8, shadowRect.left + min1/8, shadowRect.bottom);
                    canvas.drawRoundRect(shadowRect1, mBottomLeftRadius/4, mBottomLeftRadius/4, mShadowPaint);
                }
            }else {

                if (mCornerRadius / min2 <=0.62f){

                    RectF shadowRect1 = new RectF(shadowRect.left, shadowRect.bottom - min1/8, shadowRect.left + min1/8, shadowRect.bottom);
                    canvas.drawRoundRect(shadowRect1, mCornerRadius/4, mCornerRadius/4, mShadowPaint);
                }
            }

            if (mTopRightRadius != -1){
                if (mTopRightRadius/min2 <=0.62f){
                    RectF shadowRect3 = new RectF(shadowRect.right - min1/8, shadowRect.top, shadowRect.right, shadowRect.top + min1/8);
                    canvas.drawRoundRect(shadowRect3, mTopRightRadius/4, mTopRightRadius/4, mShadowPaint);
                }
            }else {

                if (mCornerRadius/min2 <=0.62f){
                    RectF shadowRect3 = new RectF(shadowRect.right - min1/8, shadowRect.top, shadowRect.right, shadowRect.top + min1/8);
                    canvas.drawRoundRect(shadowRect3, mCornerRadius/4, mCornerRadius/4, mShadowPaint);
                }
            }

            if (mBottomRightRadius != -1){
                if (mBottomRightRadius/min2 <=0.62f){
                    RectF shadowRect3 = new RectF(shadowRect.right - min1/8, shadowRect.bottom - min1/8, shadowRect.right, shadowRect.bottom);
                    canvas.drawRoundRect(shadowRect3, mBottomRightRadius/4, mBottomRightRadius/4, mShadowPaint);
                }
            }else {

                if (mCornerRadius/min2 <=0.62f){
                    RectF shadowRect3 = new RectF(shadowRect.right - min1/8, shadowRect.bottom - min1/8, shadowRect.right, shadowRect.bottom);
                    canvas.drawRoundRect(shadowRect3, mCornerRadius/4, mCornerRadius/4, mShadowPaint);
                }
            }
        }

        return output;
    }

    private void readAttributes(AttributeSet attrs) {
        // The indices passed to getBoolean, getDimension and getColor are positions in the
        // R.styleable.MainShadowLayout array, so they must match the attribute order of that
        // array.
        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.MainShadowLayout);
        if (attr == null) {
            return;
        }

        try {
            // Defaults: the shadow is shown, left and right are padded, and top and bottom are
            // not.
            mShowShadow = attr.getBoolean(9, true);

            mLeftShow = attr.getBoolean(11, true);
            mRightShow = attr.getBoolean(12, true);
            mBottomShow = attr.getBoolean(0, false);
            mTopShow = attr.getBoolean(18, false);

            mCornerRadius = attr.getDimension(2, 0);

            // -1 marks an unset corner; createShadowBitmap and the card-type-3 path fall back to
            // mCornerRadius when they see it.
            mTopLeftRadius = attr.getDimension(4, -1);
            mBottomLeftRadius = attr.getDimension(3, -1);
            mTopRightRadius = attr.getDimension(6, -1);
            mBottomRightRadius = attr.getDimension(5, -1);

            // The default blur radius is 5 dp converted to pixels.
            mShadowLimit = attr
                    .getDimension(17, DensityUtils.dp2px(getContext(), 5));

            mDx = attr.getDimension(7, 0);
            mDy = attr.getDimension(8, 0);
            mShadowColor = attr
                    .getColor(16, getResources().getColor(R.color.default_shadow_color));
            mBackgroundColor = attr
                    .getColor(14, getResources().getColor(R.color.default_shadow_color));
            mTintColor = attr.getColor(15, Color.WHITE);
            if (mTintColor != Color.WHITE) {
                setClickable(true);
            }
            mOffsetsAbsolute = attr.getBoolean(10, true);
            mCardViewType = attr.getInteger(1, CARD_TYPE_3);
        } finally {
            // Recycled in finally, so the TypedArray is released even when a read throws.
            attr.recycle();
        }
    }

    private void initPaints(Context context, AttributeSet attrs) {
        // Attributes must be read first, because the fill paint takes mBackgroundColor and
        // updatePadding needs the limit, the offsets and the side flags.
        readAttributes(attrs);

        mShadowPaint = new Paint();
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setStyle(Paint.Style.FILL);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(mBackgroundColor);

        // Shadow layers on shapes other than text are drawn only by the software pipeline on older
        // hardware-accelerated platform levels, so the view draws in a software layer.
        // setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        updatePadding();
    }

    private void refreshShadow(int width, int height) {

        // showOverlay sets the state to 1 and its end listener sets it to -1, so only a running
        // overlay animation blocks this method.
        if (mAnimationState > 0) {
            //正在动画中
            return;
        }
        // Showing a shadow only normalizes its color here, and the color takes effect at the next
        // onDraw; hiding it replaces the background with a fully transparent color.
        if (mShowShadow) {
            applyShadowColor(this.mShadowColor);
        } else {
            setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public float getmCornerRadius() {
        return mCornerRadius;
    }

    public float getmShadowLimit() {
        return mShadowLimit;
    }

    public void applyShadowColor(int shadowColor) {
        // Only fully opaque colors are rewritten; any other alpha is kept as given. The RGB bytes
        // become two-digit hex (red 0x05 gives "5", padded to "05") and are joined behind a fixed
        // alpha byte, so 0xFF336699 becomes #2a336699.
        int alpha = Color.alpha(shadowColor);
        if (alpha == 255) {

            String red = Integer.toHexString(Color.red(shadowColor));
            String green = Integer.toHexString(Color.green(shadowColor));
            String blue = Integer.toHexString(Color.blue(shadowColor));

            if (red.length() == 1) {
                red = "0" + red;
            }
            if (green.length() == 1) {
                green = "0" + green;
            }
            if (blue.length() == 1) {
                blue = "0" + blue;
            }
            mShadowColor = parseArgbColor("#" + "2a" + red + green + blue);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset on every draw because createShadowBitmap paints in its fill color with the same Paint.
        mShadowPaint.setColor(mBackgroundColor);

        // Children are drawn after onDraw returns, so this path sits above the background and
        // below every child.
        Path path = new Path();
        if (mShowShadow) {
            // Unlike the bitmap, the live shadow uses the unscaled limit as its blur radius and
            // the unscaled mDx and mDy as its offset.
            mShadowPaint.setShadowLayer(this.mShadowLimit, mDx, mDy, this.mShadowColor);
        } else {
            mShadowPaint.clearShadowLayer();
        }
        // Type 3 is open at the top. The path starts mShadowOffsetPx above the view and runs down
        // both sides, inset by mShadowLimit. It rounds the two bottom corners with quadratic
        // curves whose control point is the square corner, so mainly the sides and bottom show a
        // shadow.
        if (mCardViewType == CARD_TYPE_3) {
            float bottomRightRadius = mBottomRightRadius == -1 ? mCornerRadius : mBottomRightRadius;
            float bottomLeftRadius = mBottomLeftRadius == -1 ? mCornerRadius : mBottomLeftRadius;

            path.moveTo(mShadowLimit, -mShadowOffsetPx);
            path.lineTo(getWidth() - mShadowLimit, -mShadowOffsetPx);
            path.lineTo(getWidth() - mShadowLimit, getHeight() - bottomRightRadius - mShadowLimit);
            path.quadTo(getWidth() - mShadowLimit, getHeight() - mShadowLimit,
                    getWidth() - mShadowLimit - bottomRightRadius,
                    getHeight() - mShadowLimit);
            path.lineTo(mShadowLimit + bottomLeftRadius, getHeight() - mShadowLimit);
            path.quadTo(mShadowLimit, getHeight() - mShadowLimit, mShadowLimit,
                    getHeight() - mShadowLimit - bottomLeftRadius);
            path.lineTo(mShadowLimit, -mShadowOffsetPx);
            canvas.drawPath(path, mShadowPaint);

        } else if (mCardViewType == CARD_TYPE_1) {
            //上
            path.moveTo(mShadowLimit, getHeight() + mShadowOffsetPx);
            // The mirror of type 3: the path reaches mShadowOffsetPx below the bottom and rounds
            // the top, using mTopRightRadius for both top corners.
            path.lineTo(getWidth() - mShadowLimit, getHeight() + mShadowOffsetPx);

            path.lineTo(getWidth() - mShadowLimit, mShadowLimit + mTopRightRadius);
            path.quadTo(getWidth() - mShadowLimit, mShadowLimit, getWidth() - mShadowLimit - mTopRightRadius,
                    mShadowLimit);
            path.lineTo(mShadowLimit + mTopRightRadius, mShadowLimit);
            path.quadTo(mShadowLimit, mShadowLimit, mShadowLimit,
                    mShadowLimit + mTopRightRadius);
            path.lineTo(mShadowLimit, getHeight() + mShadowOffsetPx);
            canvas.drawPath(path, mShadowPaint);

        } else if (mCardViewType == CARD_TYPE_2) {

            // Type 2 is a plain rectangle that overshoots both the top and the bottom, leaving the
            // left and right edges as the sides whose shadow is visible.
            path.moveTo(mShadowLimit, -mShadowOffsetPx);
            path.lineTo(getWidth() - mShadowLimit, -mShadowOffsetPx);
            path.lineTo(getWidth() - mShadowLimit, getHeight() + mShadowOffsetPx);
            path.lineTo(mShadowLimit, getHeight() + mShadowOffsetPx);
            path.lineTo(mShadowLimit, -mShadowOffsetPx);
            canvas.drawPath(path, mShadowPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero width or height, as before the first layout, is skipped.
        if (w > 0 && h > 0) {
            refreshShadow(w, h);
        }
    }

    public void updatePadding() {

        // Absolute mode pads each shown side by the limit plus the offset's magnitude, truncated
        // to int: a limit of 10 and a dx of -4 give 14 on both the left and the right.
        if (mOffsetsAbsolute) {

            int offsetsX = (int) (mShadowLimit + Math.abs(mDx));
            int offsetsY = (int) (mShadowLimit + Math.abs(mDy));

            if (this.mLeftShow) {
                mPaddingLeft = offsetsX;
            } else {
                mPaddingLeft = 0;
            }
            if (this.mTopShow) {
                mPaddingTop = offsetsY;
            } else {
                mPaddingTop = 0;
            }
            if (this.mRightShow) {
                mPaddingRight = offsetsX;
            } else {
                mPaddingRight = 0;
            }
            if (this.mBottomShow) {
                mPaddingBottom = offsetsY;
            } else {
                mPaddingBottom = 0;
            }
        } else {

            // Relative mode first clamps the offsets to plus or minus the limit and writes the
            // clamped values back into mDx and mDy. It then moves padding toward the offset side:
            // a limit of 10 and a dy of 15 clamp dy to 10, giving top 0 and bottom 20 when both
            // sides are shown.
            if (Math.abs(mDy) > mShadowLimit) {
                if (mDy > 0) {
                    mDy = mShadowLimit;
                } else {
                    mDy = 0 - mShadowLimit;
                }
            }

            if (Math.abs(mDx) > mShadowLimit) {
                if (mDx > 0) {
                    mDx = mShadowLimit;
                } else {
                    mDx = 0 - mShadowLimit;
                }
            }
            if (mTopShow) {
                mPaddingTop = (int) (mShadowLimit - mDy);
            } else {
                mPaddingTop = 0;
            }
            if (mBottomShow) {
                //分别上下左右的阴影
                mPaddingBottom = (int) (mShadowLimit + mDy);
            } else {
                mPaddingBottom = 0;
            }

            if (mRightShow) {
                mPaddingRight = (int) (mShadowLimit - mDx);
            } else {
                mPaddingRight = 0;
            }
            if (mLeftShow) {
                mPaddingLeft = (int) (mShadowLimit + mDx);
            } else {
                mPaddingLeft = 0;
            }
        }
    }


    /**
     * Shows a rounded overlay in the given color that fades out while the shadow background fades in.
     *
     * @param color       color
     */
    public void showOverlay(int color) {
        // The overlay is inserted at index 0, so it is drawn beneath every existing child; the
        // state flag set next stops refreshShadow from replacing the background mid-animation.
        mRoundLayout = new com.calmedor.weightrecord.ui.view.RoundLinearLayout(getContext());
        final com.calmedor.weightrecord.ui.view.RoundLinearLayout roundLayout = mRoundLayout;
        mAnimationState = 1;
        mRoundLayout.withCornerRadius(DensityUtils.dp2px(getContext(), 12));
        mRoundLayout.setSolidColor(color);
        addView(mRoundLayout, 0);

        // Normalizes an opaque shadow color before it is baked into the bitmap.
        applyShadowColor(mShadowColor);


        // Size captured at the start; the update listener compares the current size with it.
        final int area = getWidth() * getHeight();

        BitmapDrawable drawable = null;
        // With zero area no bitmap is built, and the end of this method makes the background
        // transparent instead.
        if (area > 0) {

            Bitmap bitmapNew = createShadowBitmap(getWidth(),
                    getHeight(),
                    mCornerRadius,
                    mShadowLimit,
                    mDx,
                    mDy,
                    mShadowColor,
                    Color.TRANSPARENT);
            drawable = new BitmapDrawable(bitmapNew);

        }

        if (drawable != null) {

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }

        // Over 1000 ms the overlay's alpha goes from 1 to 0 while the background's goes from 0 to
        // 255, cross-fading the two; at the value 0.5 the overlay is at 0.5 and the background at
        // 127.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                roundLayout.setAlpha(1 - (float) animation.getAnimatedValue());
                int newArea = getWidth() * getHeight();
                // A size that no longer matches the one captured at the start rebuilds the bitmap
                // at the current size before its alpha is set below.
                if (newArea > 0 && newArea != area) {

                    Bitmap bitmapNew = createShadowBitmap(getWidth(),
                            getHeight(),
                            mCornerRadius,
                            mShadowLimit,
                            mDx,
                            mDy,
                            mShadowColor,
                            Color.TRANSPARENT);

                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                        setBackgroundDrawable(new BitmapDrawable(bitmapNew));
                    } else {
                        setBackground(new BitmapDrawable(bitmapNew));
                    }
                }

                if (getBackground() != null) {

                    Drawable background = getBackground();

                    background.setAlpha((int) ((float) animation.getAnimatedValue() * 255));

                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                        setBackgroundDrawable(background);
                    } else {
                        setBackground(background);
                    }

                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // -1 re-enables refreshShadow, which then runs once after the overlay is removed
                // to restore the shadow color or the transparent background.
                mAnimationState = -1;
                if (mRoundLayout != null) {
                    removeView(roundLayout);
                    refreshShadow(getWidth(), getHeight());
                }
            }
        });
        valueAnimator.start();

        String s = " ss " + this;

        // Without a bitmap, for a zero-size view, the background is made fully transparent.
        if (drawable == null) {
            setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public void setBottomShow(boolean mBottomShow) {
        // The side setters only recompute the padding fields; they request no layout and no
        // redraw.
        this.mBottomShow = mBottomShow;
        updatePadding();
    }

    public void setCardViewType(int mCardViewType) {
        // The card type changes only the onDraw path, so a redraw is enough.
        this.mCardViewType = mCardViewType;
        postInvalidate();
    }

    public void setLeftShow(boolean mLeftShow) {
        this.mLeftShow = mLeftShow;
        updatePadding();
    }

    public void setMDx(float mDx) {
        // Clamps to plus or minus the current limit before the padding is recomputed: a limit of
        // 10 and an input of -25 give -10.
        if (Math.abs(mDx) > mShadowLimit) {
            if (mDx > 0) {
                this.mDx = mShadowLimit;
            } else {
                this.mDx = 0 - mShadowLimit;
            }
        } else {
            this.mDx = mDx;
        }
        updatePadding();
    }

    public void setMDy(float mDy) {
        // Same clamp as setMDx, applied to the vertical offset.
        if (Math.abs(mDy) > mShadowLimit) {
            if (mDy > 0) {
                this.mDy = mShadowLimit;
            } else {
                this.mDy = 0 - mShadowLimit;
            }
        } else {
            this.mDy = mDy;
        }
        updatePadding();
    }

    public void setRightShow(boolean mRightShow) {
        this.mRightShow = mRightShow;
        updatePadding();
    }

    public void setShowShadow(boolean bol) {
        mShowShadow = bol;
        postInvalidate();
    }

    public void setTopShow(boolean mTopShow) {
        this.mTopShow = mTopShow;
        updatePadding();
    }

    public void setmCornerRadius(int mCornerRadius) {
        this.mCornerRadius = mCornerRadius;
        // Before the first layout only the field is stored; after it, refreshShadow runs, and when
        // the shadow is shown that schedules no redraw, so the new radius appears at the next
        // onDraw.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        refreshShadow(getWidth(), getHeight());
    }

    public void setmShadowColor(int mShadowColor) {
        this.mShadowColor = mShadowColor;
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // refreshShadow first rewrites an opaque color behind the fixed alpha, then postInvalidate
        // redraws with it; before layout the raw color is kept until a later refresh.
        refreshShadow(getWidth(), getHeight());
        postInvalidate();
    }

    public void setmShadowLimit(int mShadowLimit) {
        // The parameter is an int, so fractional limits cannot be set here; in relative mode
        // updatePadding also re-clamps the stored offsets to the new limit.
        this.mShadowLimit = mShadowLimit;
        updatePadding();
    }
}
