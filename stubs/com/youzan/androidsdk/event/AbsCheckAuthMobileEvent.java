package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's "bind a phone number" event.

import android.content.Context;

public abstract class AbsCheckAuthMobileEvent implements Event {

    public void call(Context context, String type) {
    }
}
