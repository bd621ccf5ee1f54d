/*
 * Static helpers that resolve string, colour, integer, drawable and dimension resources through
 * MainApplication.mContext, so callers need no Context of their own; every call depends on that
 * field being set first.
 */
package com.calmedor.weightrecord.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.calmedor.weightrecord.MainApplication;

/**
 * 资源统一工具类，可以参照这个工具类做扩展
 * 将与context有关的一些常用代码做一下转化
 */

public class ResourceUtils {

    private final static String TAG = ResourceUtils.class.getSimpleName();


    public static String getString(int id){
        return StringUtils.getString(id,MainApplication.mContext);
    }

    /**
     * Formats the string with the given arguments; a call that passes only an id binds to the
     * overload above.
     */
    public static String getString(int id, Object... args){
        return StringUtils.getStringWithArgs(id,MainApplication.mContext,args);
    }

    public static int getColor(int id){
        return MainApplication.mContext.getResources().getColor(id);
    }

    public static int getInteger(int id){
        return MainApplication.mContext.getResources().getInteger(id);
    }

    public static Drawable getDrawable(int id, Resources.Theme theme){
        // Only Lollipop and later can resolve the drawable against a theme; older versions ignore
        // the theme argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return MainApplication.mContext.getResources().getDrawable(id,theme);
        }else{
            return  MainApplication.mContext.getResources().getDrawable(id);
        }

    }

    public static float getDimension(int resId) {
        return MainApplication.mContext.getResources().getDimension(resId);
    }
}
