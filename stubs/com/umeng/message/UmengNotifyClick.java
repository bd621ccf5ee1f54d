package com.umeng.message;

// Stands in for Umeng push's vendor-channel click reader, which pulls the pushed message out of
// the intent that opened the landing activity. No vendor channel delivers messages here, so no
// intent carries one and onMessage is not called.

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public abstract class UmengNotifyClick {

    public abstract void onMessage(UMessage message);

    public void onCreate(Activity activity, Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }
}
