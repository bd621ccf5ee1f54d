package com.bytedance.applog.tracker;

// Stands in for ByteDance AppLog's auto-track hooks, which its build plugin puts at the start of
// the app's listeners and web-view callbacks. The analytics service is absent here, so each hook
// records nothing; loadUrl still loads the page, as the call it replaces did.

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;

public class Tracker {

    public static void onClick(View view) {
    }

    public static void onClick(DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onFocusChange(View view, boolean hasFocus) {
    }

    public static void onPageStarted(WebViewClient client, WebView view, String url, Bitmap favicon) {
    }

    public static void onPageFinished(WebViewClient client, WebView view, String url) {
    }

    public static void onProgressChanged(com.tencent.smtt.sdk.WebChromeClient client,
                                         com.tencent.smtt.sdk.WebView view, int progress) {
    }

    public static void loadUrl(com.tencent.smtt.sdk.WebView view, String url) {
        view.loadUrl(url);
    }
}
