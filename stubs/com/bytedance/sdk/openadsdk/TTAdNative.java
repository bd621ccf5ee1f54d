package com.bytedance.sdk.openadsdk;

// Stands in for Pangle's ad loader. No ad service can be reached here, so a splash request
// answers, on the main thread as the SDK does, with the "no ad" error.

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    /** Pangle's error code for a request that got no ad. */
    private static final int NO_AD = 20001;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));
    }
}
