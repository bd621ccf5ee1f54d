/*
 * Hosts one CustomWebView per view lifetime: it is built and configured in onCreateView, announced
 * to the host through the complete listener in onViewCreated, and destroyed in onDestroyView. A
 * client set beforehand is kept and applied when the view is built; otherwise a default client
 * decides, from needOpenNew, whether a navigation opens a new WebActivity. Calls made while no
 * view exists are kept (client, needOpenNew) or dropped (loadUrl).
 */
package com.calmedor.weightrecord.ui.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmedor.weightrecord.ui.base.AbstractBaseFragment;

/**
 * The web page of the app's web screens. The host gets the web view once complete() is called,
 * after the view exists. With needOpenNew a link opens in a new web screen instead of in place.
 */
public class WebFragment extends AbstractBaseFragment {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    private CustomWebView webView;

    private WebViewClient webViewClient;

    /**
     * Read by the default client at each navigation, so changing it later still takes effect.
     */
    private boolean needOpenNew;

    public void setNeedOpenNew(boolean needOpenNew) {
        this.needOpenNew = needOpenNew;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        setCompleteListener(listener);
    }

    /**
     * Takes the place of the fragment's own client, which handles needOpenNew.
     */
    public void setWebViewClient(WebViewClient client) {
        // Before the view exists the client is only stored and applied in onCreateView; after that
        // it is applied at once.
        this.webViewClient = client;
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    public CustomWebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        // A URL given before the view exists or after it is destroyed is dropped, not queued.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new CustomWebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport with overview mode lets a page made for a wider screen fit the view's
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        } else {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Only top-level navigations move to a new screen; returning true stops this
                    // view from loading them, while subframe loads and all loads without
                    // needOpenNew stay here.
                    if (needOpenNew && request.isForMainFrame()) {
                        WebActivity.to(view.getContext(), request.getUrl().toString());
                        return true;
                    }
                    return false;
                }
            });
        }
        // Stored for the base fragment's own use of its root view.
        rootView = webView;
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (completeListener != null) {
            // Runs after super, so the host can call getWebView or loadUrl from complete.
            completeListener.complete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Destroy releases the web view, and clearing the field makes later loadUrl calls do
            // nothing and getWebView return null.
            webView.destroy();
            webView = null;
        }
    }
}
