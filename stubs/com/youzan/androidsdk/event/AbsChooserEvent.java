package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's "choose a file" event.

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {

    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
