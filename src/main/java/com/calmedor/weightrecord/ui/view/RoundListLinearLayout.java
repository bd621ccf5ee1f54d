/*
 * A LinearLayout row with a solid-fill GradientDrawable background and its own press and click
 * handling. Attributes are read once in applyAttributes, and updateBackground rebuilds the
 * drawable from the shared fields using a given fill. With needClickEffect on, dispatchTouchEvent
 * claims the gesture at DOWN and shows a darker, more opaque fill. The normal fill returns on UP,
 * on CANCEL, or through resetPressRunnable once 300 ms pass without a MOVE. A tap is reported to
 * the listener set by setmOnClickListener, and several setters only store values, so
 * refreshBackground is needed to redraw.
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
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.util.ColorConverter;

public class RoundListLinearLayout extends LinearLayout {

    int cornerShape;//Shape

    float cornerRadius;//round

    float cornerRadiusTopLeft;
    float cornerRadiusTopRight;
    float cornerRadiusBottomLeft;
    float cornerRadiusBottomRight;

    int solidColor;//填充颜色
    int strokeColor;//边框颜色
    int strokeWidth;//边框宽度
    int dashWidth;
    int dashGap;
    boolean needClickEffect;
    boolean pressed;
    /**
     * cornerShape indexes this array, so it must be 0 to 3.
     */
    private int[] shapes = new int[]{
            GradientDrawable.RECTANGLE,
            GradientDrawable.OVAL,
            GradientDrawable.LINE,
            GradientDrawable.RING
    };
    /**
     * Posted by schedulePressReset with View.postDelayed, so it runs on the UI thread. It puts the
     * normal fill back when no MOVE, UP or CANCEL arrived within the delay.
     */
    private Runnable resetPressRunnable = new Runnable() {
        @Override
        public void run() {
            pressed = false;
            updateBackground(solidColor);
        }
    };

    public RoundListLinearLayout(Context context) {
        this(context, null);
    }


    public RoundListLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundListLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Cancelling first keeps at most one reset pending, so each call restarts the 300 ms window
     * instead of stacking runnables.
     */
    private void schedulePressReset() {
        cancelPressReset();
        postDelayed(resetPressRunnable, 300);
    }

    private void cancelPressReset() {
        removeCallbacks(resetPressRunnable);
    }

    /**
     * No gradient attributes are read here, so the fill is always a single color.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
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

        typedArray.recycle();

        GradientDrawable backgroundGradientDrawable = new GradientDrawable();

        backgroundGradientDrawable.setColor(solidColor);

        backgroundGradientDrawable.setShape(shapes[cornerShape]);
        // RECTANGLE equals 0, so only rectangles get corner radii.
        if (shapes[cornerShape] == 0) {
            if (cornerRadius != 0) {
                backgroundGradientDrawable.setCornerRadius(cornerRadius);
            } else {
                float topLeftRadius = cornerRadiusTopLeft;
                float topRightRadius = cornerRadiusTopRight;
                float bottomRightRadius = cornerRadiusBottomRight;
                float bottomLeftRadius = cornerRadiusBottomLeft;
                // Each corner's x and y radius, in the order top-left, top-right, bottom-right,
                // bottom-left.
                backgroundGradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                        topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        backgroundGradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        setBackground(backgroundGradientDrawable);
    }


    /**
     * pressedColor always becomes the fill; the shape, radii and stroke always come from the
     * fields.
     */
    private void updateBackground(int pressedColor) {
        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
        backgroundGradientDrawable.setColor(pressedColor);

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


    public void refreshBackground() {
        updateBackground(solidColor);
    }

    public RoundListLinearLayout withCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public RoundListLinearLayout withSolidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (needClickEffect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (event.getAction()) {
                // Returning true before reaching super means no child receives this DOWN, and this
                // view becomes the target of the gesture; later events still pass through super.
                case MotionEvent.ACTION_DOWN: {
                    // darken the fill and raise its alpha halfway towards opaque while pressed
                    int alpha = Color.alpha(solidColor);
                    ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(solidColor));
                    hsl.setLightness(hsl.getLightness() - 20);
                    ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
                    updateBackground(Color.argb(
                            (int) (alpha + (255 - alpha) * 0.5 >= 255 ? 255:(alpha + (255 - alpha) * 0.5)),
                            rgb.getRed(),
                            rgb.getGreen(),
                            rgb.getBlue()));
                    pressed = true;
                    // If the finger then stays still, the reset restores the normal fill after 300
                    // ms even though it is still down.
                    schedulePressReset();
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    // A MOVE does not darken the fill again. It only pushes the pending reset back
                    // another 300 ms.
                    pressed = true;
                    schedulePressReset();
                    break;
                }
                case MotionEvent.ACTION_UP:
                    updateBackground(solidColor);
                    pressed = false;
                    // Stops the pending reset from running after the gesture has ended.
                    cancelPressReset();
                    updateBackground(solidColor);
                    // Set through setmOnClickListener, not setOnClickListener. It is called on
                    // an UP while the effect is on only when the finger is still inside the view.
                    if (clickListener != null && event.getX() >= 0 && event.getX() < getWidth()
                            && event.getY() >= 0 && event.getY() < getHeight()) {
                        clickListener.onClick(this);
                    }
                    break;
                // Restores the normal fill without reporting a click.
                case MotionEvent.ACTION_CANCEL:
                    updateBackground(solidColor);
                    pressed = false;
                    cancelPressReset();
                    updateBackground(solidColor);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * Stores the fill, the border and the effect flag, then redraws with the new fill.
     */
    public void setStyle(int color, int borderColor, int borderWidth, boolean needClickEffect) {
        this.solidColor = color;
        this.strokeColor = borderColor;
        this.strokeWidth = borderWidth;
        this.needClickEffect = needClickEffect;
        updateBackground(color);
        postInvalidate();
    }


    public void setSolidWithEffect(int color, boolean needClickEffect) {
        this.solidColor = color;
        this.needClickEffect = needClickEffect;
        updateBackground(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * This setter only stores the value, as do setStrokeColor and setStrokeWidth; call
     * refreshBackground to see the change.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        updateBackground(color);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Public, so it can also be assigned directly; when it is null, an UP reports nothing.
     */
    public View.OnClickListener clickListener;

    /**
     * Separate from View.setOnClickListener. This listener is reached only from the press-effect
     * path, so with needClickEffect off, or below Lollipop, it is never called.
     */
    public void setmOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
