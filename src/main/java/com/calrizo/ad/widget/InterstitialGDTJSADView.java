/*
 * Lays out an interstitial ad whose content is a supplied web view, with a close button pinned to
 * its top right corner, and forwards page click and close events to the ad. Layout and exposure
 * checking start in the constructor, and the checker watches the web view. A close from the page
 * reuses whatever listener setCloseClickListener put on the button. release nulls the ad info and
 * listener, which turns later page clicks into no-ops, and destroys the web view.
 */
package com.calrizo.ad.widget;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calrizo.R;
import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.base.BaseAdView;
import com.calrizo.ad.bean.InterstitialAdInfo;
import com.calrizo.ad.entity.CalrizoAdSize;
import com.calrizo.ad.expose.CalrizoExposeChecker;
import com.calrizo.ad.listener.InterstitialAdListener;
import com.calrizo.web.TbsWebView;
import com.calrizo.utils.CalrizoDisplayUtil;

public class InterstitialGDTJSADView extends BaseAdView<InterstitialAd, InterstitialAdInfo> {

    private InterstitialAdInfo adInfo;
    private CalrizoExposeChecker exposeChecker;

    private InterstitialAdListener adListener;
    private TbsWebView webView;
    private ImageView closeButton;
    /**
     * Kept as well as set on the button so that onJsAdClose can fire the same handler; until
     * setCloseClickListener is called it is null and a page close does nothing.
     */
    private OnClickListener closeClickListener;
    private CalrizoAdSize adSize;

    public InterstitialGDTJSADView(@NonNull InterstitialAd ad, @NonNull InterstitialAdInfo adInfo, @NonNull TbsWebView webView, InterstitialAdListener adListener, @NonNull CalrizoAdSize adSize) {
        super(ad);
        this.webView = webView;
        this.adInfo = adInfo;
        this.adListener = adListener;
        this.adSize = adSize;
        setAdInfo(adInfo);
        initLayout(webView);
    }

    private void initLayout(TbsWebView webView) {
        RelativeLayout relativeLayout;
        RelativeLayout.LayoutParams layoutParams;

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The ad fills the screen width less 20 dp and keeps the ad size's aspect ratio in integer
        // math, e.g. 1000 px available and a 600x500 size give a height of 500*1000/600 = 833 px.
        int width = dm.widthPixels - CalrizoDisplayUtil.dp2px(20);
        int height = adSize.getHeight() * width / adSize.getWidth();
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.addView(webView);
        addView(relativeLayout);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout closeLayout = new FrameLayout(getContext());
        closeLayout.setBackgroundColor(Color.WHITE);
        // The white frame sits in the top right corner of the ad box and is added after the web
        // view, so it draws over it; the button keeps 5 dp from the frame's top and right edges.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayout.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.calrizo_icon_round_close);
        int margin = CalrizoDisplayUtil.dp2px(5);
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        closeButton.setLayoutParams(layoutParams);
        closeLayout.addView(closeButton);
        relativeLayout.addView(closeLayout);

        startExposeChecker();
    }

    public void setCloseClickListener(OnClickListener listener) {
        this.closeClickListener = listener;
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void onJsAdClick() {
        if (adInfo == null || adListener == null) return;
        // Calls onAdExpose before reporting the click, so exposure is also reported on the click
        // path.
        onAdExpose();
        getAd().onAdClick(this, adInfo);
    }

    public void onJsAdClose() {
        if (closeClickListener != null) {
            closeClickListener.onClick(closeButton);
        }
    }

    @Override
    public void onTbsExpose() {
        // Sets a page global flag through a javascript: URL before the base exposure handling
        // runs.
        if (webView != null)
            webView.loadUrl("javascript:window.TMAdShow = 1");
        super.onTbsExpose();
    }


    @Override
    public void release() {
        super.release();
        adInfo = null;
        adListener = null;
        releaseExposeChecker();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        closeButton = null;
        adSize = null;
    }

    @Override
    public void startExposeChecker() {
        exposeChecker = new CalrizoExposeChecker(this, true);
        exposeChecker.startExposeCheck(webView);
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
