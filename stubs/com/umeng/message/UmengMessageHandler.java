package com.umeng.message;

// Stands in for Umeng push's message handler, which the app extends. The stand-in receives no
// message, so nothing calls it; the defaults build no notification and do nothing.

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
