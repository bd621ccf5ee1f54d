package org.android.agoo.xiaomi;

// Stands in for Umeng push's xiaomi vendor channel. Umeng push doesn't run here, so the channel
// is not registered.

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
