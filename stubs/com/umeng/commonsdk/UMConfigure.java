package com.umeng.commonsdk;

// Stands in for Umeng's common SDK start-up (the served com.umeng.umsdk:common fails the JVM's
// bytecode verifier under Robolectric). The analytics service is absent here: init only keeps the
// channel it is given, which AnalyticsConfig.getChannel answers.

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        AnalyticsConfig.channel = channel;
    }
}
