package com.meituan.android.walle;

// Stands in for Walle, which reads the channel written into a release APK's signing block. No
// such APK is installed here, so there is no channel.

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
