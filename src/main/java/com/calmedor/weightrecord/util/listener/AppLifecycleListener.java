package com.calmedor.weightrecord.util.listener;

import anet.channel.util.AppLifecycle;

import com.ly.garsadex.utils.LogUtils;

/**
 * Told by the push channel when the app moves between foreground and background; the channel
 * keeps its own connection, the app only notes the move.
 */
public class AppLifecycleListener implements AppLifecycle.AppLifecycleListener {

    private static final String TAG = "AppLifecycle";

    @Override
    public void forground() {
        LogUtils.log(TAG, "foreground");
    }

    @Override
    public void background() {
        LogUtils.log(TAG, "background");
    }
}
