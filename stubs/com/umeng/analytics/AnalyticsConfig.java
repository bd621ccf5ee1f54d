package com.umeng.analytics;

// Stands in for Umeng analytics' settings: the channel is the one UMConfigure.init was given, or
// none.

import android.content.Context;

public class AnalyticsConfig {
    public static String channel;

    public static String getChannel(Context context) {
        return channel;
    }
}
