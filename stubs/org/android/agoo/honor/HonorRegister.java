package org.android.agoo.honor;

// Stands in for Umeng push's honor vendor channel. Umeng push doesn't run here, so the channel is
// not registered.

import android.content.Context;

public class HonorRegister {

    public static void register(Context context) {
    }
}
