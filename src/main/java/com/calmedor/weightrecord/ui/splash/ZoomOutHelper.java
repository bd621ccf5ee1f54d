package com.calmedor.weightrecord.ui.splash;

import android.view.View;

import com.qq.e.ads.splash.SplashAD;

import java.lang.ref.WeakReference;

/**
 * Keeps the splash ad that is to shrink into a corner of the next screen (GDT's zoom-out), with
 * its view and the window it leaves, until that screen takes them.
 */
public class ZoomOutHelper {

    private static ZoomOutHelper instance;

    private WeakReference<SplashAD> splashAD = new WeakReference<>(null);
    private WeakReference<View> splashView = new WeakReference<>(null);
    private WeakReference<View> decorView = new WeakReference<>(null);

    public static synchronized ZoomOutHelper getInstance() {
        if (instance == null) {
            instance = new ZoomOutHelper();
        }
        return instance;
    }

    public void prepareZoomOut(SplashAD ad, View splashView, View decorView) {
        this.splashAD = new WeakReference<>(ad);
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
    }
}
