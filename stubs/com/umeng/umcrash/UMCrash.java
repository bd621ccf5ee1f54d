package com.umeng.umcrash;

// Stands in for Umeng APM crash reports (native). The service is absent here: no crash is
// reported, so the callback that adds to a report is never asked.

public class UMCrash {

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
