package com.youzan.androidsdkx5;

// Stands in for the Youzan shop's browser on the X5 web view. It is the web view itself; the shop
// service and its page bridge are absent here, so no shop event is raised, no token is synced and
// no file is handed back to a page.

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

public class YouzanBrowser extends WebView {

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(Event event) {
    }

    public void needLoading(boolean need) {
    }

    public void sync(YouzanToken token) {
    }

    public void syncNot() {
    }

    public void receiveFile(int requestCode, Intent data) {
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
