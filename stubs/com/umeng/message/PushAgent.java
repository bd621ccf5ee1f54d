package com.umeng.message;

// Stands in for Umeng push (the served push 6.0.1 is native and lacks the API called here). No
// push service can be reached here: registration, aliases and tags fail through their callbacks,
// no device token is issued and no message arrives, so the handlers are kept but never called.

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "push service unavailable");
    }

    public void onAppStart() {
    }

    public void setPackageListenerEnable(boolean enable) {
    }

    public void setNotificationOnForeground(boolean show) {
    }

    public void setNotificaitonOnForeground(boolean show) {
        setNotificationOnForeground(show);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, "push service unavailable");
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
