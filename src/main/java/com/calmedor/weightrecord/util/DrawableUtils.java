/*
 * Builds and applies drawables whose look changes when a view is pressed, and wraps drawable
 * loading and background setting by API level. A pressed tint goes from
 * createPressedColorStateList through tintPressedDrawable to applyTint, which wraps the drawable
 * with DrawableCompat and attaches the tint list; setPressedBackground chains these onto a view.
 * createStateListDrawable instead builds two rounded rectangles, the pressed one a darker shade of
 * the given colour.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calmedor.weightrecord.MainApplication;

public class DrawableUtils {


    public static ColorStateList createPressedColorStateList(int pressColor, int defaultColor) {
        // colors[i] pairs with states[i].
        int[] colors = new int[]{pressColor, defaultColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        // The empty state set matches every state, so it must stay last: ColorStateList picks the
        // first matching entry, and putting it first would hide the pressed colour.
        states[1] = new int[0];
        return new ColorStateList(states, colors);
    }

    public static Drawable tintPressedDrawable(Drawable drawable, int pressColor, int defaultColor) {
        final ColorStateList colorList = createPressedColorStateList(pressColor, defaultColor);
        return tintDrawable(drawable, colorList);
    }

    public static Drawable getDrawableById(@DrawableRes int id){
        // Loads through the application's static context, so no Context argument is needed.
        return getDrawableCompat(MainApplication. mContext, id);
    }
    public static Drawable getDrawableCompat(Context context, @DrawableRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable exists from API 21; older releases use the Resources call.
            return context.getDrawable(id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }



    public static StateListDrawable createStateListDrawable(@ColorInt int color,int cornerRadius){
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        ColorConverter.HSL hslColor = ColorConverter.rgbToHsl(new ColorConverter.RGB(color));
        // Darkens the pressed shade by 20 lightness units in ColorConverter's HSL.
        hslColor.setLightness(hslColor.getLightness()-20);
        ColorConverter.RGB rgb = ColorConverter.hslToRgb(hslColor);
        // Color.rgb sets alpha to 255, so the pressed shade is opaque even when the input colour
        // is translucent.
        int color1 = Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue());
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(color1);
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable1);
        // Added after the pressed entry for the same first-match reason as in
        // createPressedColorStateList.
        stateListDrawable.addState(new int[]{},drawable);
        return stateListDrawable;
    }

    public static void setViewBackground(View view,Drawable drawable){
        // setBackground is used only above API 16 here; API 16 and lower go through
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }


    public static boolean setPressedBackground(View view, @DrawableRes int id, int pressColor, int defaultColor) {
        // mutate() below gives this view its own drawable state, so the tint does not change other
        // users of the same resource.
        Drawable drawable = getDrawableCompat(view.getContext(), id);
        if(drawable != null) {
            // ImageViews get the tinted drawable as their image content; other views get it as
            // their background.
            if(view instanceof ImageView){
                ((ImageView)view).setImageDrawable(tintPressedDrawable(drawable.mutate(), pressColor, defaultColor));
            } else {
                setViewBackground(view,tintPressedDrawable(drawable.mutate(), pressColor, defaultColor));
            }
            return true;
        }
        // Returns false when the resource yields no drawable, and the view is left untouched.
        return false;
    }



    public static Drawable tintDrawableColor(Drawable drawable, int color) {
        return applyTint(drawable, ColorStateList.valueOf(color), null);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        return applyTint(drawable, colors, null);
    }

    public static Drawable applyTint(Drawable source, ColorStateList color, PorterDuff.Mode mode) {
        // Callers must use the returned drawable, because the tint is set on the wrapper.
        final Drawable drawable = DrawableCompat.wrap(source);
        // A null mode keeps the drawable's current tint mode.
        if (mode != null) {
            DrawableCompat.setTintMode(drawable, mode);
        }
        DrawableCompat.setTintList(drawable, color);
        return drawable;
    }
}
