/*
 * Wraps a native express ad whose landing view is a supplied web view built through NativeBase,
 * and sizes itself to the ad's aspect ratio. Measurement derives the height from the narrowest
 * width remembered so far. Exposure checking watches this view and is skipped once the view counts
 * as exposed. On exposure, the base handling runs first, then a page global is set through a
 * javascript: URL.
 */
package com.calrizo.ad.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.calrizo.ad.NativeExpressAd;
import com.calrizo.ad.base.BaseAdView;
import com.calrizo.ad.bean.NativeExpressAdInfo;
import com.calrizo.ad.entity.CalrizoAdSize;
import com.calrizo.ad.expose.CalrizoExposeChecker;
import com.calrizo.ad.widget.nativeadview.config.NativeConfig;
import com.calrizo.ad.widget.nativeadview.factory.NativeBase;
import com.calrizo.web.TbsWebView;

public class NativeExpressGDTJSAdView extends BaseAdView<NativeExpressAd, NativeExpressAdInfo> {
    private int maxWidth;
    private CalrizoExposeChecker exposeChecker;
    private CalrizoAdSize adSize;
    private TbsWebView webView;

    public NativeExpressGDTJSAdView(@NonNull NativeExpressAd ad, @NonNull NativeExpressAdInfo adInfo, @NonNull Context context, @NonNull TbsWebView webView, CalrizoAdSize adSize) {
        super(ad);
        this.adSize = adSize;
        this.webView = webView;
        setAdInfo(adInfo);
        initNativeView(context, webView);
    }

    private void initNativeView(Context context, TbsWebView webView) {
        View nativeView = NativeBase.init(context, 5, new NativeConfig.Builder().setCustomLandingPageView(webView).build(), getAdInfo(), calrizoImageLoaderCallback).getNativeView();
        addView(nativeView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 returns the spec size for AT_MOST and EXACTLY and 0
        // for UNSPECIFIED, and a 0 width then gives a height of 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        // The height follows the smallest width measured so far, while the width stays the current
        // one. With a 640x360 size, a first pass at 1080 px gives 1080*360/640 = 607, and a later
        // pass at 1200 px still gives 607 because maxWidth holds 1080.
        int height = (this.maxWidth != 0 ? Math.min(measuredWidth, this.maxWidth) : measuredWidth) * adSize.getHeight() / adSize.getWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        this.maxWidth = this.maxWidth != 0 ? Math.min(measuredWidth, this.maxWidth) : measuredWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onTbsExpose() {
        super.onTbsExpose();
        if (webView != null)
            webView.loadUrl("javascript:window.TMAdShow = 1");
    }


    @Override
    public void release() {
        super.release();
        releaseExposeChecker();
    }

    @Override
    public void startExposeChecker() {
        if (isExpose()) return;
        exposeChecker = new CalrizoExposeChecker(this, true);
        exposeChecker.startExposeCheck(this);
    }

    @Override
    public void releaseExposeChecker() {
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }

    @Override
    public View getClickView() {
        return this;
    }
}
