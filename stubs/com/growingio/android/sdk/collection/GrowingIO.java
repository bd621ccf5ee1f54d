package com.growingio.android.sdk.collection;

// Stands in for GrowingIO, the analytics SDK. The service is absent here: it never starts, keeps
// no device id and drops every event and user variable.

import android.app.Application;

import org.json.JSONObject;

public class GrowingIO {
    private static final GrowingIO instance = new GrowingIO();

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return instance;
    }

    public static GrowingIO getInstance() {
        return instance;
    }

    /**
     * No device has been registered with the service, so there is no id.
     */
    public String getDeviceId() {
        return null;
    }

    public GrowingIO track(String eventId) {
        return this;
    }

    public GrowingIO track(String eventId, JSONObject attributes) {
        return this;
    }

    public GrowingIO setPeopleVariable(JSONObject variables) {
        return this;
    }

    public GrowingIO clearUserId() {
        return this;
    }
}
