/*
 * Keeps a process-wide pool of embedded browser views so screens can reuse one instead of building
 * a new view each time. A screen passes its activity to acquire and later hands the view back
 * through release. While a screen holds the view, the view's context wrapper points at that
 * activity; while pooled, it points at the application context.
 */
package com.calmedor.weightrecord.ui.web;

import android.app.Activity;
import android.content.MutableContextWrapper;

import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public class BrowserPool {
    private static BrowserPool instance;
    private static final AtomicReference<BrowserPool> instanceRef = new AtomicReference<>();

    private Object poolLock = new Object();
    /**
     * LinkedBlockingQueue lets poll and offer run from any thread without extra locking.
     */
    private final Queue<YouzanBrowser> browsers = new LinkedBlockingQueue<>();

    /**
     * An empty queue yields a fresh browser wrapped around the activity. A pooled browser is
     * pointed at the new activity instead; the cast holds because recycle only pools browsers
     * whose context is a MutableContextWrapper.
     */
    private YouzanBrowser obtain(Activity activity) {
        YouzanBrowser browser = browsers.poll();
        if (browser == null) {
            synchronized (poolLock) {
                browser = new YouzanBrowser(new MutableContextWrapper(activity));
            }
        } else {
            ((MutableContextWrapper) browser.getContext()).setBaseContext(activity);
        }
        return browser;
    }

    private void recycle(YouzanBrowser yzBrowser) {
        // A screen that never took a browser (the main screen whose shop tab was not opened) gives back none.
        if (yzBrowser == null) return;
        try {
            // Rebinding to the application context drops the pooled view's reference to the
            // departing activity. A browser whose context is anything else is not pooled; if that
            // context is an Activity, a stack trace is printed.
            if (yzBrowser.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) yzBrowser.getContext()).setBaseContext(
                    ((MutableContextWrapper) yzBrowser.getContext()).getApplicationContext());
                browsers.offer(yzBrowser);
            }
            //检查内存泄漏到底是不是context
            if (yzBrowser.getContext() instanceof Activity) {
                throw new RuntimeException(
                    "leaked");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first caller whose compareAndSet wins publishes the pool, and any other caller loops
     * until instance is set.
     */
    public static BrowserPool getInstance() {
        do {
            if (instance != null) {
                return instance;
            }
        } while (!instanceRef.compareAndSet(null, new BrowserPool()));
        return instance = instanceRef.get();
    }

    private BrowserPool() {
    }

    public YouzanBrowser acquire(Activity activity) {
        return obtain(activity);
    }


    public void release(YouzanBrowser webView) {
        recycle(webView);
    }
}
