/*
 * A WebView whose every constructor passes its context through wrapContext first, so on API 21 and
 * 22 the WebView is built on a configuration context, while other API levels use the given context
 * unchanged.
 */
package com.calmedor.weightrecord.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(wrapContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    /**
     * TargetApi marks this constructor as needing API 21, the level at which WebView's
     * four-argument constructor with defStyleRes exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs
            , int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr
            , boolean privateBrowsing) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }



    /**
     * On API 21 and 22 the WebView gets a context built from a fresh default configuration.
     */
    public static Context wrapContext(Context context) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // For example, an SDK_INT of 22 takes the wrapped context, while 23 or 20 returns the
        // caller's context as is.
        if (currentApiVersion >= 21 && currentApiVersion < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
