package com.calmedor.weightrecord.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    // "font/HQNumber.otf"
    public static Typeface loadHqFont(Context context) {
        // Creates a new Typeface on every call. Typeface.createFromAsset throws when the asset is
        // missing.
        Typeface hqFont  = Typeface.createFromAsset(context.getAssets(),"font/HQNumber.otf");
        return hqFont;
    }

    //"font/DINAlternateBold.ttf"
    public static Typeface loadDinFont(Context context) {
        Typeface hqFont  = Typeface.createFromAsset(context.getAssets(),"font/DINAlternateBold.ttf");
        return hqFont;
    }
}
