/*
 * Sets an activity's status bar colour, translucency and icon shade, choosing a path by Android
 * version. From M on, setStatusBarMode paints the bar with the given colour and can switch to dark
 * icons. On KitKat the bar is only made translucent, and on Lollipop to Lollipop MR1 it is painted
 * transparent. Both colour paths first lay the content out behind the bar through
 * setViewFullScreen. Below KitKat nothing changes and the methods return false.
 */
package com.calmedor.weightrecord.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
  /**
   * Lets content extend under the status bar while keeping stable insets. Returns false and
   * changes nothing below KitKat.
   */
  public static boolean setViewFullScreen(View decorView) {
    boolean result = true;
    if (canViewSetFullScreen()) {
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Returns the platform's status_bar_height dimension in pixels. getIdentifier gives 0 when the
   * resource is missing, so the result is then 0.
   */
  public static int getStatusBarHeight(Context context) {
    int result = 0;
    int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources()
          .getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * Transparent bar with light icons, since darkFont defaults to false.
   */
  public static boolean setStatusBarMode(Activity activity) {
    return setStatusBarMode(activity, false);
  }

  /**
   * Resolves the transparent colour from resources and delegates.
   */
  public static boolean setStatusBarMode(final Activity activity, final boolean darkFont) {
    return setStatusBarMode(activity, activity.getResources()
        .getColor(android.R.color.transparent), darkFont);
  }

  /**
   * A null activity or window returns false with no side effects. True means a change was applied.
   */
  @SuppressLint("NewApi")
  public static boolean setStatusBarMode(Activity activity, int color, final boolean darkFont) {
    boolean result = false;
    if (activity == null) {
      return result;
    }
    Window window = activity.getWindow();
    if (window == null) {
      return result;
    }
    // LIGHT_STATUS_BAR only exists from M, so on older versions darkFont has no effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setStatusBarColor(window, color);
      if (darkFont) {
        window.getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
      result = true;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      result = setStatusBarTransparent(activity);
    }
    return result;
  }

  @SuppressLint("NewApi")
  private static boolean setStatusBarTransparent(Activity activity) {
    boolean result = true;
    // KitKat has no setStatusBarColor, so the translucent flag, which the system shades itself, is
    // the only option there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      result = setStatusBarColor(activity, activity.getResources()
          .getColor(android.R.color.transparent));
    } else {
      result = false;
    }
    return result;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static boolean setStatusBarColor(Activity activity, final int color) {
    return setStatusBarColor(activity.getWindow(), color);
  }

  /**
   * The window only paints a custom colour with DRAWS_SYSTEM_BAR_BACKGROUNDS set, and the
   * translucent flag would override that colour, so it is cleared first.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static boolean setStatusBarColor(Window window, final int color) {
    boolean result = false;
    if (window == null) {
      return result;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // With the content behind the bar, a transparent colour lets the content show through.
      setViewFullScreen(window.getDecorView());
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(color);
      result = true;
    }
    return result;
  }

  private static boolean canViewSetFullScreen() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }
}
