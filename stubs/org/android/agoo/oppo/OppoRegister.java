package org.android.agoo.oppo;

// Stands in for Umeng push's oppo vendor channel. Umeng push doesn't run here, so the channel is
// not registered.

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
