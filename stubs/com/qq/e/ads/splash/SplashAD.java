package com.qq.e.ads.splash;

// Stands in for Tencent GDT (YLH) splash ads. No ad service can be reached here: a fetch answers,
// on the main thread as the SDK does, with the "no ad" error, and shows nothing.

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** GDT's error code for a request that got no ad. */
    private static final int NO_AD = 5004;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(NO_AD)));
    }

    /**
     * No ad was shown, so there is nothing to shrink.
     */
    public Bitmap getZoomOutBitmap() {
        return null;
    }
}
