package com.umeng.message;

// Stands in for Umeng push's notification-click handler, which the app extends. The stand-in
// shows no notification, so nothing calls it.

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
