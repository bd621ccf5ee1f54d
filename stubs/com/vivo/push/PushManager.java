package com.vivo.push;

// Stands in for vivo push's manager. The vivo push service is absent here, so push stays off.

import android.content.Context;

public class PushManager {
    private static PushManager instance;

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void turnOnPush() {
    }
}
