package org.android.agoo.huawei;

// Stands in for Umeng push's huawei vendor channel. Umeng push doesn't run here, so the channel is
// not registered.

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
