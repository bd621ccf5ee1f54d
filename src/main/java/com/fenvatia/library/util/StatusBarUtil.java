/*
 * Makes the status bar transparent or colored and lets window content draw beneath it, choosing
 * the method by API level. setStatusBarMode is the entry point: from Marshmallow on it colors the
 * bar through setStatusBarColor and can switch to dark status icons; from KitKat up to Marshmallow
 * it ignores both and goes through setStatusBarTransparent; below KitKat it returns false.
 * setStatusBarColor first puts the decor view into full-screen layout through setViewFullScreen,
 * so content starts under the bar, and getStatusBarHeight gives the height callers can pad by.
 */
package com.fenvatia.library.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 给view设置全屏布局，4.4以上系统有效
     * @param statusBarView 状态栏view
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean setViewFullScreen(View statusBarView) {
        if (canViewSetFullScreen()) {
            statusBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // ORs onto the value set by the line above, so both flags end up set while any flags
            // held before are replaced.
            statusBarView.setSystemUiVisibility(statusBarView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            return true;
        }
        return false;
    }


    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is absent the id is 0
        // and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean setStatusBarMode(Activity activity) {
        return setStatusBarMode(activity,false);
    }


    public static boolean setStatusBarMode(Activity activity, boolean dartBar) {
        return setStatusBarMode(activity, activity.getResources().getColor(android.R.color.transparent), dartBar);
    }

    /**
     * 设置状态栏色值,4.4以上系统使用
     * @param activity
     * @param statusColor
     * @param dartBar 是否使用深色状态栏文字（6.0以上）
     * @return true or false 是否设置成功
     */
    public static boolean setStatusBarMode(Activity activity, int statusColor, boolean dartBar) {
        if (activity == null){
            return false;
        }
        Window window = activity.getWindow();
        if (window == null ) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(window,statusColor);
            if (dartBar) {
                // Passes only the light-status-bar flag, so this replaces the decor view's flags,
                // including the layout flags set by setViewFullScreen, rather than adding to it.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            return setStatusBarTransparent( activity);
        }
        return false;
    }

    /**
     * 实现状态栏透明，4.4使用半透明状态栏，5.0以上设置透明色
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean setStatusBarTransparent(Activity activity) {
        // KitKat has no status bar color call, so it gets the translucent flag, while Lollipop and
        // later get a fully transparent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return setStatusBarColor(activity,activity.getResources().getColor(android.R.color.transparent));
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean setStatusBarColor(Activity activity, int statusColor) {
        return setStatusBarColor(activity.getWindow(),statusColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean setStatusBarColor(Window window, int statusColor) {
        if (window == null){
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setViewFullScreen(window.getDecorView()); //给view本身设置全屏
            // A window status bar color only shows when the window draws system bar backgrounds
            // and the translucent flag is cleared, so both steps come before setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusColor);
            return true;
        }
        return false;
    }


    private static boolean canViewSetFullScreen(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

}
