/*
 * Builds a GradientDrawable background for a ConstraintLayout from styled attributes (shape,
 * corner radii, fill, stroke and dash). It rebuilds that background whenever a setter changes one
 * of them. applyBackground is the shared rebuild step; it takes the fill colour as a parameter, so
 * a pressed state can show a darker fill without changing the stored fillColor. With the click
 * effect on, touches darken the fill on press and restore it on release or cancel.
 * animateBackgroundColor tints the background from one colour to another over one second.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.util.ColorConverter;

public class DanmuBackgroundLayout extends ConstraintLayout {
    int shapeType;
    float cornerRadius;
    float topLeftRadius;
    float topRightRadius;
    float bottomLeftRadius;
    float bottomRightRadius;
    int fillColor;
    int strokeColor;
    int strokeWidth;
    int strokeDashWidth;
    int strokeDashGap;
    boolean clickEffectEnabled;
    boolean isPressed;
    /**
     * Maps the shape attribute's index to GradientDrawable shapes. shapeType is used as an index,
     * so only values 0 to 3 are valid; the default, shapeTypes[0], equals 0 and selects RECTANGLE.
     */
    private int[] shapeTypes = new int[]{
            GradientDrawable.RECTANGLE
            , GradientDrawable.OVAL
            , GradientDrawable.LINE
            , GradientDrawable.RING
    };
    ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private float animationState = 0f;

    public DanmuBackgroundLayout(Context context) {
        this(context, null);
    }

    public DanmuBackgroundLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuBackgroundLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index within this styleable. getLayoutDimension returns pixel
        // sizes, or the negative layout constants if an enum value is given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Z0);

        shapeType = typedArray.getInt(7, shapeTypes[0]);
        cornerRadius = typedArray.getLayoutDimension(5, 0);
        topLeftRadius = typedArray.getLayoutDimension(13, 0);
        topRightRadius = typedArray.getLayoutDimension(14, 0);
        bottomLeftRadius = typedArray.getLayoutDimension(3, 0);
        bottomRightRadius = typedArray.getLayoutDimension(4, 0);
        fillColor = typedArray.getColor(8, 0);
        strokeColor = typedArray.getColor(9, 0);
        strokeWidth = typedArray.getDimensionPixelSize(12, 0);
        strokeDashWidth = typedArray.getDimensionPixelSize(11, 0);
        strokeDashGap = typedArray.getDimensionPixelSize(10, 0);
        typedArray.recycle();

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setShape(shapeTypes[shapeType]);
        if (shapeTypes[shapeType] == GradientDrawable.RECTANGLE) {
            // A non-zero uniform radius wins. Otherwise the eight-value array gives x,y pairs for
            // top-left, top-right, bottom-right and bottom-left.
            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            } else {
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius
                        , topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        // A dash width of 0, the default, gives a solid stroke.
        gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);

        setBackground(gradientDrawable);
    }

    /**
     * Each call installs a new drawable, so any colour filter left on the old background by
     * animateBackgroundColor is dropped.
     */
    private void applyBackground(int fillColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setShape(shapeTypes[shapeType]);
        if (shapeTypes[shapeType] == GradientDrawable.RECTANGLE) {
            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            } else {
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius
                        , topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);

        String debug = " showGradientDrawable " +fillColor;
        setBackground(gradientDrawable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the click effect, or below API 21, touches go straight to the default
        // ConstraintLayout handling.
        if (clickEffectEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Lowers the stored fill's HSL lightness by 20 to make the pressed colour; the
                    // stored fillColor itself is left unchanged.
                    ColorConverter.HSL hsv = ColorConverter.rgbToHsl(new ColorConverter.RGB(fillColor));
                    hsv.setLightness(hsv.getLightness() - 20);
                    ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsv);
                    applyBackground(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
                    isPressed = true;
                    // Returning true claims the gesture, so this view receives the matching UP or
                    // CANCEL. The superclass sees this DOWN too, so a click listener fires on UP.
                    super.onTouchEvent(event);
                    return true;
                // Restores the unpressed fill when the gesture is taken away.
                case MotionEvent.ACTION_CANCEL:
                    applyBackground(fillColor);
                    isPressed = false;
                    break;
                // Restores the fill, calls the onClick hook, then falls through to the superclass,
                // which handles the release as well.
                case MotionEvent.ACTION_UP:
                    applyBackground(fillColor);
                    onClick(this);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing here; it is public so a subclass can override it to react to release while the
     * click effect is on.
     */
    public void onClick(View view) {

    }

    //带有点击效果
    public void setFillColorWithClickEffect(int fillColor, boolean enableClickEffect) {
        this.fillColor = fillColor;
        this.clickEffectEnabled = enableClickEffect;
        applyBackground(fillColor);
    }

    /**
     * Setting 0 brings back the per-corner radii from the attributes.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        applyBackground(fillColor);
    }

    public void setSolidColor(int fillColor) {
        this.fillColor = fillColor;
        applyBackground(fillColor);
    }

    /**
     * Only colour and width change; dash width and gap keep their attribute values.
     */
    public void setStroke(int strokeColor, int strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        applyBackground(fillColor);
    }

    public void animateBackgroundColor(int startColor, int endColor) {
        animationState = +1f;
        // fillColor is set to the end colour at once, so later rebuilds and press effects start
        // from it.
        fillColor = endColor;
        GradientDrawable gradientDrawable = null;

        // Only a laid-out view gets a fresh startColor drawable; otherwise the existing background
        // is tinted as it is.
        if(getWidth()*getHeight()>0){
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(startColor);
            gradientDrawable.setShape(shapeTypes[shapeType]);
            if (shapeTypes[shapeType] == GradientDrawable.RECTANGLE) {
                if (cornerRadius != 0) {
                    gradientDrawable.setCornerRadius(cornerRadius);
                } else {
                    gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius
                            , topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
                }
            }
            gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth,strokeDashGap);
        }

        if (gradientDrawable != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(gradientDrawable);
            } else {
                setBackground(gradientDrawable);
            }
        }

        // Runs from 0 to 1 over 1000 ms; each update blends startColor toward endColor by that
        // fraction.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getBackground() != null) {
                    Drawable background = getBackground();
                    // SRC_ATOP recolours every drawn pixel of the background, stroke included, and
                    // keeps its alpha shape. The filter stays on after the animation ends, until a
                    // setter or touch rebuilds the drawable.
                    background.setColorFilter(((Integer) colorEvaluator.evaluate((Float) animation.getAnimatedValue()
                            , startColor, endColor)), PorterDuff.Mode.SRC_ATOP);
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
                // Set to +1 when the animation starts and to -1 when it ends.
                animationState = -1f;
            }
        });

        valueAnimator.start();
    }
}
