/*
 * A ConstraintLayout whose background is a GradientDrawable built from style attributes: shape,
 * solid fill or two-color linear gradient, one corner radius or four per-corner radii, and an
 * optionally dashed border. readAttributes stores the values and builds the first background. Each
 * setter updates fields and calls applyBackground, which rebuilds the whole drawable from them.
 * With the click effect on, a press shows a darker fill and release or cancel restores solidColor.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.util.ColorConverter;

public class RoundConstraintLayout extends ConstraintLayout {
    //shape类型
    private int[] SHAPE_TYPES = new int[]{
            GradientDrawable.RECTANGLE
            , GradientDrawable.OVAL
            , GradientDrawable.LINE
            , GradientDrawable.RING
    };
    //是否使用渐变色
    int useGradient;
    //填充shape的颜色数组
    int solidColor, gradientStartColor, gradientEndColor;
    //渐变色的方向
    int gradientDirection;
    //边框颜色
    int strokeColor;
    //边框的宽度
    int strokeWidth;
    //边框单独一段的宽度
    int strokeDashWidth;
    //边框两段的距离
    int strokeDashGap;
    //设置圆角矩形的圆角半径
    float radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight, cornerRadius;
    /**
     * Used as an index into SHAPE_TYPES, so it must be 0–3; the attribute default, SHAPE_TYPES[0],
     * equals 0 and selects a rectangle.
     */
    int shapeType;


    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the background is always built, from defaults when
     * attrs is null.
     */
    public RoundConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 渐变色的方向0-7
     * 0为上到下，1为右上到左下，2为右到左 3为右下到左上，4为下到上，5为左下到右上，6为左到右，7为左上到右下
     */
    private GradientDrawable.Orientation toGradientOrientation(int gradientDirection) {
        switch (gradientDirection) {
            case 0:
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
            // Any direction outside 0–7 falls back to top-to-bottom.
            default:
                return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    /**
     * Every value goes into a field because applyBackground later rebuilds the drawable from those
     * fields alone.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Z0);
        shapeType = attributes.getInt(7, SHAPE_TYPES[0]);

        cornerRadius = attributes.getLayoutDimension(5, 0);
        radiusTopLeft = attributes.getLayoutDimension(13, 0);
        radiusTopRight = attributes.getLayoutDimension(14, 0);
        radiusBottomLeft = attributes.getLayoutDimension(3, 0);
        radiusBottomRight = attributes.getLayoutDimension(4, 0);

        solidColor = attributes.getColor(8, Color.TRANSPARENT);
        strokeColor = attributes.getColor(9, Color.TRANSPARENT);
        strokeWidth = attributes.getDimensionPixelSize(12, 0);
        strokeDashWidth = attributes.getDimensionPixelSize(11, 0);
        strokeDashGap = attributes.getDimensionPixelSize(10, 0);
        useGradient = attributes.getInt(6, 0);
        gradientStartColor = attributes.getColor(2, Color.TRANSPARENT);
        gradientEndColor = attributes.getColor(0, Color.TRANSPARENT);
        gradientDirection = attributes.getInt(1, 0);
        attributes.recycle();

        GradientDrawable bgDrawable = new GradientDrawable();
        // useGradient is an int flag: any nonzero value replaces the solid fill with the two
        // gradient colors.
        if (useGradient != 0) {
            int[] colors = new int[]{gradientStartColor, gradientEndColor};
            bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bgDrawable.setOrientation(toGradientOrientation(gradientDirection));
            bgDrawable.setColors(colors);
        } else {
            bgDrawable.setColor(solidColor);
        }

        bgDrawable.setShape(SHAPE_TYPES[shapeType]);
        if (SHAPE_TYPES[shapeType] == GradientDrawable.RECTANGLE) {
            // A nonzero cornerRadius overrides the four per-corner values, which apply only when
            // it is 0; only rectangles get radii at all.
            if (cornerRadius != 0) {
                bgDrawable.setCornerRadius(cornerRadius);
            } else {
                // GradientDrawable takes x/y pairs clockwise from top-left, so bottom-right fills
                // slots 4–5 before bottom-left in 6–7.
                float[] radius = new float[8];
                radius[0] = radius[1] = radiusTopLeft;
                radius[2] = radius[3] = radiusTopRight;
                radius[4] = radius[5] = radiusBottomRight;
                radius[6] = radius[7] = radiusBottomLeft;
                bgDrawable.setCornerRadii(radius);
            }
        }

        // A dash width of 0 gives a solid border.
        bgDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        setBackground(bgDrawable);
    }

    /**
     * Takes the fill as an argument so the press state can pass a darker color without changing
     * solidColor. While useGradient is nonzero, the argument has no effect.
     */
    private void applyBackground(int color) {
        GradientDrawable bgDrawable = new GradientDrawable();
        if (useGradient != 0) {
            int[] colors = new int[]{gradientStartColor, gradientEndColor};
            bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bgDrawable.setOrientation(toGradientOrientation(gradientDirection));
            bgDrawable.setColors(colors);
        } else {
            bgDrawable.setColor(color);
        }

        bgDrawable.setShape(SHAPE_TYPES[shapeType]);
        if (SHAPE_TYPES[shapeType] == GradientDrawable.RECTANGLE) {
            if (cornerRadius != 0) {
                bgDrawable.setCornerRadius(cornerRadius);
            } else {
                float[] radius = new float[8];
                radius[0] = radius[1] = radiusTopLeft;
                radius[2] = radius[3] = radiusTopRight;
                radius[4] = radius[5] = radiusBottomRight;
                radius[6] = radius[7] = radiusBottomLeft;
                bgDrawable.setCornerRadii(radius);
            }
        }

        bgDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        setBackground(bgDrawable);
    }

    /**
     * Turns gradient mode on, so solidColor stays stored but unused until a setter resets
     * useGradient to 0.
     */
    public void setGradient(int start, int end, int direction) {
        this.gradientStartColor = start;
        this.gradientEndColor = end;
        this.gradientDirection = direction;
        useGradient = 1;
        applyBackground(solidColor);
    }

    /**
     * Passing 0 switches back to the per-corner radii.
     */
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        applyBackground(solidColor);
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        useGradient = 0;
        applyBackground(color);
    }

    boolean pressed;
    boolean clickEffectEnabled;

    /**
     * Also turns the press-darkening in onTouchEvent on or off.
     */
    public void setSolidColorWithEffect(int color, boolean effectEnabled) {
        this.solidColor = color;
        this.clickEffectEnabled = effectEnabled;
        useGradient = 0;
        applyBackground(color);
    }

    /**
     * Fill, border and pressed effect in one call, as RoundLinearLayout.setStyle.
     */
    public void setStyle(int color, int borderColor, int borderWidth, boolean needClickEffect) {
        this.solidColor = color;
        this.strokeColor = borderColor;
        this.strokeWidth = borderWidth;
        this.clickEffectEnabled = needClickEffect;
        useGradient = 0;
        applyBackground(color);
    }

    /**
     * Also turns gradient mode off, so any earlier gradient gives way to solidColor.
     */
    public void setStroke(int color, int width) {
        this.strokeColor = color;
        this.strokeWidth = width;
        useGradient = 0;
        applyBackground(solidColor);
    }

    /**
     * Without the effect, or below Lollipop, touches get default handling. With it, ACTION_DOWN
     * shows solidColor with HSL lightness lowered by 20 and returns true, so the rest of the
     * gesture keeps arriving. ACTION_UP restores solidColor and calls onClick, and ACTION_CANCEL
     * only restores it. While a gradient is on, applyBackground ignores the darker color, so a
     * press looks unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickEffectEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(solidColor));
                hsl.setLightness(hsl.getLightness() - 20.0F);
                ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
                applyBackground(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
                pressed = true;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
                applyBackground(solidColor);
                onClick(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                applyBackground(solidColor);
                pressed = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Empty hook, run on ACTION_UP while the click effect is on; subclasses can override it.
     */
    public void onClick(View view) {

    }
}
