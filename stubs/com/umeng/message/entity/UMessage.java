package com.umeng.message.entity;

// Stands in for Umeng push's message: the app's custom payload and the raw message body.

import org.json.JSONObject;

public class UMessage {
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
