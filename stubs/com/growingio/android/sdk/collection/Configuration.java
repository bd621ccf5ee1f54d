package com.growingio.android.sdk.collection;

// Stands in for GrowingIO's start-up settings. The analytics service is absent here, so they are
// only accepted.

public class Configuration {

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }

    public Configuration setDebugMode(boolean debug) {
        return this;
    }
}
