package com.qq.e.ads.splash;

// Stands in for Tencent GDT's splash ad listener with the zoom-out (shrink into a corner) calls.

public interface SplashADZoomOutListener extends SplashADListener {

    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
