package com.bytedance.sdk.openadsdk;

// Stands in for Pangle's ad manager, which makes the ad loaders.

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
