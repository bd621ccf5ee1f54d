/*
 * Loads the two bundled typefaces from the app's assets, creating a new Typeface from the asset
 * file on every call.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    // "font/HQNumber.otf"
    public static Typeface loadHqFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/HQNumber.otf");
    }

    //"font/DINAlternateBold.ttf"
    public static Typeface loadDinFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/DINAlternateBold.ttf");
    }
}
