package com.umeng.cconfig.listener;

// Stands in for Umeng remote config's listener: told when a fetch ends and when fetched values
// are activated.

public interface OnConfigStatusChangedListener {

    void onFetchComplete();

    void onActiveComplete();
}
