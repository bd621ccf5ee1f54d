package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's extended-action event, which hands the action to the
// event centre.

import android.content.Context;

public class DoActionEvent implements Event {

    public DoActionEvent(EventCenter center) {
    }

    public void call(Context context, String data) {
    }
}
