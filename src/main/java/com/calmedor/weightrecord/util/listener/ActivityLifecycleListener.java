package com.calmedor.weightrecord.util.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calmedor.weightrecord.ui.advert.AppAdvertSplashActivity;
import com.calmedor.weightrecord.ui.base.UiInstance;
import com.calmedor.weightrecord.util.AppStateHolder;

/**
 * Follows the app between background and foreground: when the user comes back to it, the
 * hot-start splash ad gets its chance (AppAdvertSplashActivity decides whether one is due). It also
 * keeps UiInstance's stack of screens, whose top activity the screens ask for.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private int startedCount = 0;
    private boolean wentToBackground = false;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        AppStateHolder.getInstance().setForeground(true);
        if (startedCount == 1 && wentToBackground) {
            wentToBackground = false;
            AppAdvertSplashActivity.Companion.checkAndShowSplash();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // A configuration change stops and restarts the same screen; that is no trip away.
        if (startedCount <= 0 && !activity.isChangingConfigurations()) {
            startedCount = 0;
            wentToBackground = true;
            AppStateHolder.getInstance().setForeground(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        UiInstance.getInstance().addView(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        UiInstance.getInstance().onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        UiInstance.getInstance().delView(activity);
    }
}
