/*
 * Static helpers for the bottom-panel code: dp conversion and screen size, status bar height,
 * showing and hiding the soft keyboard, window system-UI flags, and posting work to the main
 * thread. setApplication must run before the others. It stores the Application used for system
 * services and fills the shared DisplayMetrics that dpToPx and getScreenHeight read. The status
 * bar height is worked out once and cached.
 */
package com.calmedor.weightrecord.ui.view.bottompanel;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class PanelUtils {

    private static Application application;

    /**
     * Filled by setApplication; dpToPx and getScreenHeight see a fresh, unfilled instance until
     * then.
     */
    private static final DisplayMetrics displayMetrics = new DisplayMetrics();    // 显示尺寸


    /**
     * Bound to the main looper, so runnables given to postDelayed run on the UI thread whichever
     * thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        // The result is truncated by the cast. At density 3.0, 10dp gives 30px; at density 1.5,
        // 0.5dp gives 0.75, which becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * 获取屏幕总高度
     */
    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕总宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the given context's own metrics rather than the snapshot taken in setApplication.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 状态栏高度，-1 表示尚未计算
     */
    private static int statusBarHeight = -1;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        // -1 marks "not yet computed". After the first call the result, fallback included, is
        // reused.
        if (statusBarHeight == -1) {
            int height = 0;
            try {
                // Reads the internal dimen resource id by reflection. Any failure is caught, and
                // the finally block leaves 0 in the cache.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                height = application.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                statusBarHeight = height;
            }
            try {
                // When 0 is left, falls back to 25 scaled by scaledDensity; for example, 3.0 gives
                // 75px.
                if (statusBarHeight == 0) {
                    statusBarHeight = (int) (application.getResources().getDisplayMetrics().scaledDensity * 25.0f);
                }
            } catch (Exception isBug) {
            }
        }
        return statusBarHeight;
    }

    /**
     * 收回键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides only when an input connection is active and a view is given. HIDE_NOT_ALWAYS
            // keeps a keyboard that was shown with SHOW_FORCED on screen.
            if (imm.isActive() && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 设置全屏布局
     * <p>隐藏导航栏，不隐藏状态栏</p>
     */
    public static void setFullScreenLayout(@NonNull Window window) {
        // Below Jelly Bean nothing changes. KitKat and later get sticky immersive mode; older
        // versions get low profile instead. LAYOUT_STABLE is added only below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = window.getDecorView();
            decorView.getSystemUiVisibility();
            int flags;
            int curApiVersion = Build.VERSION.SDK_INT;
            if (curApiVersion >= Build.VERSION_CODES.KITKAT) {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
            if (curApiVersion < Build.VERSION_CODES.LOLLIPOP) {
                flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 必要的初始化
     */
    public static void setApplication(Application app) {
        application = app;
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 设置透明状态栏
     */
    public static void setTransparentStatusBar(Window window) {
        // On Lollipop and later, content is laid out behind the status bar. System bar backgrounds
        // are drawn, so the transparent status bar colour takes effect. KitKat only gets the
        // translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The field takes focus first, because the input method attaches to the focused view
            // before showSoftInput with no flags.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
}
