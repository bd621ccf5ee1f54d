package com.umeng.umcrash;

// Stands in for Umeng APM's callback: the text it returns goes into each crash report.

public interface UMCrashCallback {

    String onCallback();
}
