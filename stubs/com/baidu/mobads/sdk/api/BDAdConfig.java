package com.baidu.mobads.sdk.api;

// Stands in for Baidu Mobads' start-up settings. No ad service runs here, so init does nothing.

import android.content.Context;

public class BDAdConfig {

    public void init() {
    }

    public static class Builder {

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
