package com.vivo.push;

// Stands in for vivo push. The vivo push service is absent here, so turning push on fails through
// the listener.

import android.content.Context;

public class PushClient {
    /** The state the stand-in answers: the vivo push service is not on this device. */
    private static final int STATE_UNAVAILABLE = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNAVAILABLE);
    }
}
