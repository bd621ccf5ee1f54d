package com.umeng.cconfig;

// Stands in for Umeng remote config's settings; the stand-in fetches nothing, so they are only
// accepted.

public class RemoteConfigSettings {

    public static class Builder {

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
