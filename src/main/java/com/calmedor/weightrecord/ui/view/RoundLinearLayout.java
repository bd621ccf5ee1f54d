/*
 * A LinearLayout whose background is a GradientDrawable built from the RoundLayout attributes: a
 * solid fill or a two-color linear gradient, a shape, one radius or four corner radii, and a
 * possibly dashed stroke. The constructors read the attributes once in applyAttributes. After
 * that, each setter stores into the shared fields, and most of them call updateBackground, which
 * builds a fresh drawable from all the fields. With needClickEffect on, dispatchTouchEvent swaps
 * in a darker fill on DOWN and restores the normal one on UP or CANCEL. The with* builders only
 * store a value, so refreshBackground must follow them before the change shows.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.util.ColorConverter;

public class RoundLinearLayout extends LinearLayout {

    /**
     * Index into shapes, not a GradientDrawable constant; it must be 0 to 3 or the array lookup
     * throws.
     */
    int cornerShape;//Shape

    /**
     * A non-zero value takes precedence over the four per-corner radii; zero makes the drawable
     * use those instead.
     */
    float cornerRadius;//round

    float cornerRadiusTopLeft;
    float cornerRadiusTopRight;
    float cornerRadiusBottomLeft;
    float cornerRadiusBottomRight;

    int solidColor;//填充颜色
    int gradientStartColor;
    int gradientEndColor;
    int strokeColor;//边框颜色
    int strokeWidth;//边框宽度
    int dashWidth;
    int dashGap;
    boolean needClickEffect;

    /**
     * Non-zero draws the gradient colors instead of solidColor; setGradient sets it to 1, and the
     * solid-color setters clear it.
     */
    int useGradient;
    int gradientDirection;
    /**
     * Lets the shape attribute be stored as a position; its first entry, RECTANGLE, also supplies
     * the attribute default.
     */
    private int[] shapes = new int[]{
            GradientDrawable.RECTANGLE,
            GradientDrawable.OVAL,
            GradientDrawable.LINE,
            GradientDrawable.RING
    };

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Each step from 0 to 7 turns the gradient direction 45 degrees clockwise, starting from
     * top-to-bottom; any other value, such as 8 or -1, falls back to TOP_BOTTOM.
     */
    private GradientDrawable.Orientation toOrientation(int gradientDirection) {
        switch (gradientDirection) {
            case 0:
            default:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 1:
                return GradientDrawable.Orientation.TR_BL;
            case 2:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 5:
                return GradientDrawable.Orientation.BL_TR;
            case 6:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The numbers passed below are positions within the RoundLayout styleable. The array is
        // recycled once every value has been read, before the drawable is built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // The default shapes[0] is RECTANGLE, which is 0, so a missing attribute selects index 0.
        cornerShape = typedArray.getInt(7, shapes[0]);

        cornerRadius = typedArray.getLayoutDimension(5, 0);

        cornerRadiusTopLeft = typedArray.getLayoutDimension(13, 0);
        cornerRadiusTopRight = typedArray.getLayoutDimension(14, 0);
        cornerRadiusBottomLeft = typedArray.getLayoutDimension(3, 0);
        cornerRadiusBottomRight = typedArray.getLayoutDimension(4, 0);
        solidColor = typedArray.getColor(8, 0x00000000);
        strokeColor = typedArray.getColor(9, 0x00000000);
        strokeWidth = typedArray.getDimensionPixelSize(12, 0);
        dashWidth = typedArray.getDimensionPixelSize(11, 0);
        dashGap = typedArray.getDimensionPixelSize(10, 0);

        useGradient = typedArray.getInt(6, 0);
        gradientStartColor = typedArray.getColor(2, 0x00000000);
        gradientEndColor = typedArray.getColor(0, 0x00000000);
        gradientDirection = typedArray.getInt(1, 0);

        typedArray.recycle();

        GradientDrawable backgroundGradientDrawable = new GradientDrawable();

        // In gradient mode solidColor is still stored, but it is not drawn.
        if (useGradient != 0) {
            int[] colors = {gradientStartColor, gradientEndColor};
            backgroundGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            backgroundGradientDrawable.setOrientation(toOrientation(gradientDirection));
            backgroundGradientDrawable.setColors(colors);
        } else {
            backgroundGradientDrawable.setColor(solidColor);
        }

        backgroundGradientDrawable.setShape(shapes[cornerShape]);
        // RECTANGLE equals 0, so this compares the looked-up constant, not the index; corner radii
        // are applied only to rectangles.
        if (shapes[cornerShape] == 0) {
            if (cornerRadius != 0) {
                backgroundGradientDrawable.setCornerRadius(cornerRadius);
            } else {
                float topLeftRadius = cornerRadiusTopLeft;
                float topRightRadius = cornerRadiusTopRight;
                float bottomRightRadius = cornerRadiusBottomRight;
                float bottomLeftRadius = cornerRadiusBottomLeft;
                // setCornerRadii takes an x and a y radius per corner, in the order top-left,
                // top-right, bottom-right, bottom-left, so each value appears twice.
                backgroundGradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                        topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        // A strokeWidth of 0 draws no border at all.
        backgroundGradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        setBackground(backgroundGradientDrawable);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Builds a new drawable on every call instead of editing the current one, so every field
     * changed since the last call takes effect. While useGradient is set, pressedColor is ignored
     * and the gradient is drawn, so the press effect shows no change.
     */
    private void updateBackground(int pressedColor) {
        GradientDrawable backgroundGradientDrawable = new GradientDrawable();

        if (useGradient != 0) {
            int[] colors = {gradientStartColor, gradientEndColor};
            backgroundGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            backgroundGradientDrawable.setOrientation(toOrientation(gradientDirection));
            backgroundGradientDrawable.setColors(colors);
        } else {
            backgroundGradientDrawable.setColor(pressedColor);
        }

        backgroundGradientDrawable.setShape(shapes[cornerShape]);
        if (shapes[cornerShape] == 0) {
            if (cornerRadius != 0) {
                backgroundGradientDrawable.setCornerRadius(cornerRadius);
            } else {
                float topLeftRadius = cornerRadiusTopLeft;
                float topRightRadius = cornerRadiusTopRight;
                float bottomRightRadius = cornerRadiusBottomRight;
                float bottomLeftRadius = cornerRadiusBottomLeft;
                backgroundGradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                        topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        backgroundGradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        setBackground(backgroundGradientDrawable);
    }


    /**
     * Redraws from the stored fields. It is needed after withCornerRadius or withSolidColor, which
     * only store their value.
     */
    public void refreshBackground() {
        updateBackground(solidColor);
    }

    /**
     * Stores the radius only; call refreshBackground at the end of the chain to see it.
     */
    public RoundLinearLayout withCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public RoundLinearLayout withSolidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The effect only replaces the background and still passes every event to super, so
        // children and click handling receive the gesture unchanged.
        if (needClickEffect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // darken the fill color while pressed
                    ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(solidColor));
                    // Lowers lightness by 20 on ColorConverter's HSL scale. Color.rgb then yields
                    // a fully opaque color, so a translucent fill shows opaque while pressed.
                    hsl.setLightness(hsl.getLightness() - 20);
                    ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
                    updateBackground(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateBackground(solidColor);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);

    }
    /**
     * Also sets the stroke color to 0, which is transparent, so the border disappears. The
     * gradient is drawn whatever the solid fill is.
     */
    public void setGradient(int startColor, int endColor, int direction) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        strokeColor = 0;
        gradientDirection = direction;
        useGradient = 1;
        updateBackground(solidColor);
    }

    /**
     * Leaves gradient mode and redraws with the new fill; postInvalidate queues one more redraw.
     */
    public void setStyle(int color, int borderColor, int borderWidth, boolean needClickEffect){
        this.solidColor = color;
        this.strokeColor = borderColor;
        this.strokeWidth = borderWidth;
        this.needClickEffect = needClickEffect;
        useGradient = 0;
        updateBackground(color);
        postInvalidate();
    }

    public void setSolidWithStroke(int color, int borderColor , boolean needClickEffect){
        this.solidColor = color;
        this.strokeColor = borderColor;
        this.needClickEffect = needClickEffect;
        useGradient = 0;
        updateBackground(color);
    }
    public void setSolidWithEffect(int color, boolean needClickEffect){
        this.solidColor = color;
        this.needClickEffect = needClickEffect;
        useGradient = 0;
        updateBackground(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Also clears gradient mode, so the solid fill comes back together with the new radius.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        useGradient = 0;
        updateBackground(solidColor);
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        useGradient = 0;
        updateBackground(color);
    }

    /**
     * A dash width of 0 draws the border solid again.
     */
    public void setStrokeDash(int dashWidth, int dashGap) {
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        updateBackground(solidColor);
    }
}
