/*
 * A RelativeLayout with a GradientDrawable background built from the RoundLayout attributes: a
 * solid or two-color gradient fill, a shape, radii and a stroke. applyAttributes reads them once,
 * and each setter updates the shared fields and calls updateBackground, which builds a fresh
 * drawable. The gradient is drawn only when the fill asked for is the normal one. The press effect
 * is in onTouchEvent: DOWN claims the gesture and draws a darker flat fill, UP restores the
 * background and calls the onClick hook when the finger lifts inside the view, and CANCEL only
 * restores.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.util.ColorConverter;

public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Index into shapes; it must be 0 to 3 or the lookup throws.
     */
    int cornerShape;//Shape

    /**
     * A non-zero value takes precedence over the four per-corner radii.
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
    boolean pressed;

    int useGradient;
    int gradientDirection;
    private int[] shapes = new int[]{
            GradientDrawable.RECTANGLE,
            GradientDrawable.OVAL,
            GradientDrawable.LINE,
            GradientDrawable.RING
    };

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * Each step from 0 to 7 turns the gradient 45 degrees clockwise from top-to-bottom; any other
     * value falls back to TOP_BOTTOM.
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
        // The numbers below are positions within the RoundLayout styleable. The array is recycled
        // after reading and before the drawable is built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // shapes[0] is RECTANGLE, which is 0, so a missing attribute selects index 0.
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

        if (useGradient != 0) {
            int[] colors = {gradientStartColor, gradientEndColor};
            backgroundGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            backgroundGradientDrawable.setOrientation(toOrientation(gradientDirection));
            backgroundGradientDrawable.setColors(colors);
        } else {
            backgroundGradientDrawable.setColor(solidColor);
        }

        backgroundGradientDrawable.setShape(shapes[cornerShape]);
        // RECTANGLE equals 0, so only rectangles receive corner radii.
        if (shapes[cornerShape] == 0) {
            if (cornerRadius != 0) {
                backgroundGradientDrawable.setCornerRadius(cornerRadius);
            } else {
                float topLeftRadius = cornerRadiusTopLeft;
                float topRightRadius = cornerRadiusTopRight;
                float bottomRightRadius = cornerRadiusBottomRight;
                float bottomLeftRadius = cornerRadiusBottomLeft;
                // setCornerRadii wants an x and a y radius per corner, in the order top-left,
                // top-right, bottom-right, bottom-left.
                backgroundGradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                        topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        backgroundGradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        setBackground(backgroundGradientDrawable);
    }


    public RoundRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Draws the stored gradient when it is enabled and pressedColor is the current fill, otherwise
     * pressedColor as a single fill, with the stored shape, radii and stroke.
     */
    private void updateBackground(int pressedColor) {
        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
        // With a gradient on, a press passes a darkened color that differs from solidColor, so the
        // press shows a flat color. The solidColor passed on UP then brings the gradient back.
        if (useGradient != 0 && pressedColor == solidColor) {
            backgroundGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            backgroundGradientDrawable.setOrientation(toOrientation(gradientDirection));
            backgroundGradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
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
     * cornerRadius is set to 0 because a non-zero single radius would take precedence over these
     * four.
     */
    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        cornerRadius = 0;
        cornerRadiusTopLeft = topLeftRadius;
        cornerRadiusTopRight = topRightRadius;
        cornerRadiusBottomLeft = bottomLeftRadius;
        cornerRadiusBottomRight = bottomRightRadius;
        updateBackground(solidColor);
    }

    /**
     * Keeps the current stroke. No setter shown here clears useGradient again, and the solid-color
     * setters pass the new solidColor, so the gradient keeps being drawn after them.
     */
    public void setGradient(int startColor, int endColor, int direction) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        gradientDirection = direction;
        useGradient = 1;
        updateBackground(solidColor);
    }

    /**
     * Passes events straight through. The press effect is in onTouchEvent, so it runs only when no
     * child consumed the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public void setStyle(int color, int borderColor, int borderWidth, boolean needClickEffect) {
        this.solidColor = color;
        this.strokeColor = borderColor;
        this.strokeWidth = borderWidth;
        this.needClickEffect = needClickEffect;
        // color has just become solidColor, so a gradient, if it is on, is still drawn.
        updateBackground(color);
        postInvalidate();
    }


    public void setSolidWithEffect(int color, boolean needClickEffect) {
        this.solidColor = color;
        this.needClickEffect = needClickEffect;
        updateBackground(color);
    }

    /**
     * Redraws right away with the normal fill.
     */
    public void setStroke(int strokeColor, int strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        updateBackground(this.solidColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needClickEffect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (event.getAction()) {
                // Returning true on DOWN makes this view the target of the rest of the gesture, so
                // UP and CANCEL reach this method; the DOWN itself skips super.onTouchEvent.
                case MotionEvent.ACTION_DOWN: {
                    // darken the fill color while pressed
                    ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(solidColor));
                    hsl.setLightness(hsl.getLightness() - 20);
                    ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
                    // Color.rgb yields an opaque color, so a translucent fill shows opaque while
                    // pressed.
                    updateBackground(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
                    pressed = true;
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    updateBackground(solidColor);
                    // Fires on an UP of a gesture this view took at DOWN only when the finger is
                    // still inside the view.
                    if (event.getX() >= 0 && event.getX() < getWidth()
                            && event.getY() >= 0 && event.getY() < getHeight()) {
                        // After the hook, UP still falls through to super.onTouchEvent below.
                        onClick(this);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    updateBackground(solidColor);
                    pressed = false;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A non-zero value takes precedence over the corner radii, and 0 switches back to them; the
     * change is redrawn at once.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateBackground(solidColor);
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        updateBackground(color);
    }

    /**
     * Empty hook called from onTouchEvent; a subclass overrides it to react to taps. It runs only
     * with needClickEffect on, from Lollipop up.
     */
    public void onClick(View v) {}
}
