package com.umeng.cconfig;

// Stands in for Umeng remote config. The service is absent here: nothing is ever fetched, so
// nothing is activated and the listener is never called.

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public class UMRemoteConfig {
    private static final UMRemoteConfig instance = new UMRemoteConfig();

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
    }

    public void setDefaults(int xmlResId) {
    }

    public void activeFetchConfig() {
    }
}
