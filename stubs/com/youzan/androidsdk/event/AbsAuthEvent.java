package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's "sign in first" event.

import android.content.Context;

public abstract class AbsAuthEvent implements Event {

    public abstract void call(Context context, boolean isBindMobile);
}
