/*
 * Loads the HQNumber font from the app's assets, building a new Typeface on each call.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtil {

    public static Typeface getHQNumberTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/HQNumber.otf");
    }
}
