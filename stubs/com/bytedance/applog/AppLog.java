package com.bytedance.applog;

// Stands in for ByteDance AppLog (RangersAppLog), the analytics SDK. The service is absent here:
// events and the user id are dropped.

import org.json.JSONObject;

public class AppLog {

    public static void onEventV3(String event) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }

    public static void setUserUniqueID(String id) {
    }
}
