package com.bytedance.sdk.openadsdk;

// Stands in for Pangle (CSJ), the ad SDK. No ad service can be reached here: every ad request
// reports that there is no ad.

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
