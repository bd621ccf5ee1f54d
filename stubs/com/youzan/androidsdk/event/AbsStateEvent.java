package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's "page state changed" event.

import android.content.Context;

public abstract class AbsStateEvent implements Event {

    public abstract void call(Context context);
}
