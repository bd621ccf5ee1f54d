package com.tencent.bugly.crashreport;

// Stands in for Bugly crash reports (native). The service is absent here: nothing is set up and
// no crash is reported.

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) {
            return this;
        }
    }
}
