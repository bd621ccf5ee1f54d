/*
 * Extends the X5 SDK WebView so that one registered listener learns the new vertical scroll offset
 * each time the view scrolls. The listener is set through setOnScrollChangedCallback and is called
 * from onScrollChanged.
 */
package com.calmedor.weightrecord.ui.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5CustomWebView extends WebView {

    private ScrollListener scrollListener;
    public X5CustomWebView(Context context) {
        super(context);
    }

    public X5CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is forwarded; the horizontal and previous offsets are dropped.
        // The superclass has already handled the scroll when the listener runs.
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnScrollChangedCallback(final ScrollListener onScrollChangedCallback) {
        scrollListener = onScrollChangedCallback;
    }

    /**
     * Receives the vertical scroll position of the webview
     */
    public interface ScrollListener {
        void onScrolled(int scrollY);
    }
}
