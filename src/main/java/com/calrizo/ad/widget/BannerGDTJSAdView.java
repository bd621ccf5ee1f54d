/*
 * Shows a banner whose creative is an H5 page in a pooled web view, and turns the page's callbacks
 * into banner ad events. Construction makes this view the only child of the ad's container. It
 * then obtains a web view, injects the pre-JS for the ad type and loads the H5 URL. Last, it
 * registers callbacks with a fresh ad info and a 4000 ms timeout. A receive or failure cancels
 * that timeout, and listener notifications are posted to the main-thread handler, which release
 * clears.
 */
package com.calrizo.ad.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.calrizo.ad.BannerAd;
import com.calrizo.ad.bean.BannerAdInfo;
import com.calrizo.ad.entity.CalrizoAdSize;
import com.calrizo.ad.error.CalrizoError;
import com.calrizo.ad.expose.CalrizoExposeChecker;
import com.calrizo.ad.widget.banneradview.base.BaseBannerAdViewContainer;
import com.calrizo.core.data.BannerAdData;
import com.calrizo.core.manager.AdPreJsManager;
import com.calrizo.web.TbsWebView;
import com.calrizo.web.TbsWebViewFactory;
import com.calrizo.web.listener.TbsWebListener;

public class BannerGDTJSAdView extends BaseBannerAdViewContainer {
    /**
     * Bound to the main looper so that view updates and listener calls made from web callbacks run
     * on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdData adSource;
    private TbsWebView webView;

    public BannerGDTJSAdView(@NonNull BannerAd ad, CalrizoAdSize size, BannerAdData adSource) {
        super(ad, ad.getAutoRefresh(), size);
        this.adSource = adSource;
        getAd().getContainer().removeAllViews();
        getAd().getContainer().addView(this);
        initWebView();
    }

    public void initBannerAdView(BannerAdInfo adInfo) {
        setAdInfo(adInfo);
        // The timeout is armed before the listener is set, and only a receive or failure callback
        // releases it; a page that reports neither within 4000 ms is left to the ad's timeout
        // handling.
        getAd().startGdtJsTimeoutRunnable(4000);
        webView.setCalrizoTbsWebListener(new TbsWebListener() {
            @Override
            public void onAdClick(int type, String msg, String data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAd() != null) {
                            getAd().onAdClick(getAd().getContainer(), getAdInfo());
                        }
                    }
                });
            }

            @Override
            public void onAdClose(int type, String msg, String data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAd() != null) {
                            getAd().onAdClose(getAdInfo());
                        }
                    }
                });
            }

            @Override
            public void onAdExpose(int type, String msg, String data) {

            }

            @Override
            public void onAdFailed(int type, String msg, String data) {
                // Disarmed on the calling thread before the failure runnable is queued.
                getAd().releaseGdtJsTimeoutRunnable();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAd() != null && getAd().getListener() != null) {
                            getAd().getListener().onAdFailed(new CalrizoError(-2118, "h5获取为空"));
                        }
                    }
                });
            }

            @Override
            public void onAdReceive(int type, String msg, String data) {
                getAd().releaseGdtJsTimeoutRunnable();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            // Marks receipt before refreshView attaches the web view with an
                            // expose checker on this container, then tells the ad, so the status
                            // already reads as received when the ad is notified.
                            if (getAdInfo() != null && getAdInfo().getAdInfoStatus() != null) {
                                getAdInfo().getAdInfoStatus().setReceived(true);
                            }
                            refreshView(webView, new CalrizoExposeChecker(BannerGDTJSAdView.this));
                            //获取到广告回执通知上层
                            if (getAd() != null) {
                                getAd().onAdReceive(getAdInfo());
                            }
                        } else {
                            // Reached when webView is null; reported with code -1 rather than the
                            // -2118 used for an H5 failure.
                            getAd().getListener().onAdFailed(new CalrizoError(-1, "calrizo banner bs ad error"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // Each refresh builds a new web view and a new BannerAdInfo and replaces the listener, so
        // the status flags start over.
        initWebView();
    }

    @Override
    public void onViewExpose() {
        super.onViewExpose();
        // Records exposure on the status before reporting it through onAdExpose.
        if (getAdInfo() != null && getAdInfo().getAdInfoStatus() != null) {
            getAdInfo().getAdInfoStatus().setExposed(true);
        }
        onAdExpose();
    }

    @Override
    public void release() {
        super.release();
        if (handler != null) {
            // Drops queued callback runnables so that none reaches the ad after release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public View getClickView() {
        return this;
    }

    private void initWebView() {
        webView = TbsWebViewFactory.getInstance().obtainWebView(getAd().getPosId(), 1, this);
        webView.setGdtPreJs(AdPreJsManager.getInstance().getPreJs(getAd().getAdType()));
        webView.loadUrl(adSource.getH5Url());
        initBannerAdView(new BannerAdInfo(null));
    }
}
