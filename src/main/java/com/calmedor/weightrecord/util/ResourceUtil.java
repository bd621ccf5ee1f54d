/*
 * Static shortcuts that read colors, dimensions, drawables, integers and strings through the
 * application-wide context held in MainApplication, so callers need no Context of their own.
 */
package com.calmedor.weightrecord.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;

import com.calmedor.weightrecord.MainApplication;

public class ResourceUtil {
    private static final String TAG = "e0";




    public static int getColor(@ColorRes int id){
        return MainApplication.mContext.getResources().getColor(id);
    }
    public static float getDimension(@DimenRes int id){
        return MainApplication.mContext.getResources().getDimension(id);
    }


    public static Drawable getDrawable(@DrawableRes int id, @androidx.annotation.Nullable Resources.Theme theme){
        // Lollipop and later use the overload that applies the given theme, which may be null;
        // older versions ignore the theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return MainApplication.mContext.getResources().getDrawable(id,theme);
        }else{
            return MainApplication.mContext.getResources().getDrawable(id);
        }

    }
    public static int getInteger(@IntegerRes int id){
        return MainApplication.mContext.getResources().getInteger(id);
    }



    /**
     * Both string helpers delegate to StringUtils with the application context, the second one
     * passing the format arguments through.
     */
    public static String getString(@StringRes int id) {
        return StringUtils.getString(id, MainApplication.mContext);
    }


    public static String getFormattedString(@StringRes int id, Object... formatArgs) {
        return StringUtils.getStringWithArgs(id, MainApplication.mContext, formatArgs);
    }
}
