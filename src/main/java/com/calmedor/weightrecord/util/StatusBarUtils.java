/*
 * Colours the status bar and lets content draw beneath it, choosing a technique by API level.
 * setStatusBarColor is the entry point: from Marshmallow it sets the colour directly and can
 * switch to dark status-bar icons. Below that it falls back to setTranslucentStatusBar, which uses
 * the translucent flag on KitKat or a transparent colour on Lollipop. The boolean results report
 * whether a change was applied.
 */
package com.calmedor.weightrecord.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

public class StatusBarUtils {
    private static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Reads the platform's own status_bar_height dimension; the result stays 0 if the lookup
        // finds nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private static boolean setActivityStatusBarColor(Activity activity, @ColorInt int color) {
        return setWindowStatusBarColor(activity.getWindow(), color);
    }

    private static boolean setWindowStatusBarColor(Window window, @ColorInt int color) {
        if (window == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content is laid out behind the status bar before the colour is set, so a transparent
            // colour shows the content beneath.
            setLayoutFullscreen(window.getDecorView());
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The translucent flag overrides setStatusBarColor, so it is cleared for the
                // colour to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            return true;
        }
        return false;
    }

    public static boolean makeStatusBarTransparent(Activity activity) {
        return makeStatusBarTransparentDark(activity, false);
    }

    public static boolean setStatusBarColor(Activity activity, @ColorInt int color, boolean statusBarTextDark) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }

        // LIGHT_STATUS_BAR exists only from API 23, so statusBarTextDark has an effect only on
        // this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setWindowStatusBarColor(window, color);
            boolean isWhiteStatusBar = statusBarTextDark;
            if (isWhiteStatusBar) {
                  // Sets the flag by replacing the decor view's whole visibility value rather than
                  // adding to it.
                  window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // Android M以下
            return setTranslucentStatusBar(activity);
        }
        return true;
    }

    public static boolean makeStatusBarTransparentDark(Activity activity, boolean statusBarTextDark) {
        // Uses a transparent colour, so the activity's content shows through the status bar.
        return setStatusBarColor(activity, activity.getResources().getColor(android.R.color.transparent),statusBarTextDark);
    }



    private static boolean setTranslucentStatusBar(Activity activity) {
        // KitKat cannot set a status-bar colour, only a system-drawn translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return setActivityStatusBarColor(activity, activity.getResources().getColor(android.R.color.transparent));
            }
        }
        // Releases before KitKat get no change.
        return false;
    }

    public static boolean setLayoutFullscreen(View view) {
        if (isKitKatOrLater()) {
            // Replaces any earlier visibility flags with LAYOUT_STABLE; the next line then adds
            // LAYOUT_FULLSCREEN to it.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            return true;
        }
        return false;
    }
}
