package org.android.agoo.vivo;

// Stands in for Umeng push's vivo vendor channel. Umeng push doesn't run here, so the channel is
// not registered.

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
