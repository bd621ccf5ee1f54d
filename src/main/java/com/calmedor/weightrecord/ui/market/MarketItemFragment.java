/*
 * Shows a single shop page whose URL arrives in the "url" argument, and keeps all further
 * navigation inside its own browser. loadCount tracks how deep the user has navigated. It starts
 * at 1, rises on each overridden URL load, and drops on each back step, and each received title
 * shows the close button once it exceeds 2. Back steps through the browser history and finishes
 * the host activity when there is none, while the close icon finishes it at once. Authorization,
 * sharing and file-chooser events are handled as on the main shop page, with file results fed back
 * through onActivityResult.
 */
package com.calmedor.weightrecord.ui.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;
import com.youzan.androidsdkx5.YouzanBrowser;

public class MarketItemFragment extends WebViewFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Compared in onActivityResult. A result with this code only matters when it is not RESULT_OK,
     * while any other code is handed to the browser as a file result.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x1000;

    private YouzanBrowser shopBrowser;
    private TextView titleView;
    private ImageView backButton,closeButton,rightCloseButton;
    private SmartRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    /**
     * Counts the initial page as 1. For example, opening the item gives 1, tapping two links gives
     * 3, and 3 is the first value that shows the close button on the next title.
     */
    private int loadCount = 1;


    private void loginYouzan() {
        UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
        YouzanSDK.yzlogin("" + UserAccountManager.getInstance().getUserId(), userBaseModel.getSocialAvatar() == null ? "" : userBaseModel.getSocialAvatar(), "", userBaseModel.getSocialName(), userBaseModel.getSex() + "", new YzLoginCallback() {
            // View.post queues the token sync on the browser's UI thread. The sync is skipped
            // while shopBrowser is null.
            @Override
            public void onSuccess(final YouzanToken token) {
                //需要把token同步到页面
                if (shopBrowser != null)
                    shopBrowser.post(new Runnable() {
                        @Override
                        public void run() {
                            shopBrowser.sync(token);
                        }
                    });
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * Must run after onCreateView, because getBrowser returns null until the view is alive.
     */
    private void initViews(View v) {
        shopBrowser = getBrowser();
        titleView = v.findViewById(R.id.title);
        backButton = v.findViewById(R.id.back);
        closeButton = v.findViewById(R.id.title_close_icon);
        rightCloseButton = v.findViewById(R.id.iv_right_close);
        refreshLayout = v.findViewById(R.id.swipe);
        refreshLayout = v.findViewById(R.id.swipe);
        progressBar = v.findViewById(R.id.loadingPb);
        // The SDK loading flag is off, so the progress bar made visible on the next line is what
        // signals loading.
        shopBrowser.needLoading(false);
        progressBar.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh stays off until the first page-state event turns it on.
        refreshLayout.setEnabled(false);
    }


    /**
     * Replaces the browser's web and chrome clients and subscribes the SDK event handlers. Must
     * run after initViews, since every handler reads fields set there.
     */
    private void registerEvents() {
        shopBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 记录页面层级，用于决定是否显示关闭按钮
                loadCount++;
                progressBar.setVisibility(View.VISIBLE);
                // Returning false lets this browser load the URL itself, unlike the main shop
                // page, which hands links to a new activity.
                return false;
            }
        });
        shopBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // With loadCount at 3 or more, the close icon appears. The right close icon
                // becomes INVISIBLE, so it keeps its layout space. At 2 or less, both are GONE.
                if (loadCount>2){
                    closeButton.setVisibility(View.VISIBLE);
                    rightCloseButton.setVisibility(View.INVISIBLE);
                }else {
                    closeButton.setVisibility(View.GONE);
                    rightCloseButton.setVisibility(View.GONE);
                }

                // Every received title replaces the header text, so the header follows whatever
                // page is currently shown.
                titleView.setText(s);
            }
        });
        //要求更新手机号
        shopBrowser.subscribe(new AbsCheckAuthMobileEvent() {
            @Override
            public void call(Context context, String type) {
                super.call(context, type);
            }
        });
        //要求登录授权
        shopBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isBindMobile) {
                loginYouzan();
            }
        });
        shopBrowser.subscribe(new AbsCheckAuthMobileEvent() {
            @Override
            public void call(Context context, String type) {
                super.call(context, type);
            }
        });
        //Android图片的上传
        shopBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                startActivityForResult(intent, requestCode);
            }
        });
        //页面状态改变
        shopBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Ends both the initial load indicator and any pull-to-refresh, and enables
                // pulling for later reloads.
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.setEnabled(true);
            }
        });
        //如何调用分享UI
        shopBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                String content = shareModel.getDesc()+shareModel.getLink();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
        //支付完成
        shopBrowser.subscribe(new AbsPaymentFinishedEvent() {
            @Override
            public void call(Context context, TradePayFinishedModel tradePayFinishedModel) {


            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_market;
    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        registerEvents();
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.titleBar)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .init();
        // Without arguments nothing is loaded, and the browser stays blank.
        Bundle bundle = getArguments();
        if (bundle!=null){
            String url = bundle.getString("url");
            shopBrowser.loadUrl(url);
        }
        // Only the back and close icons get this listener, so onClick only ever sees those two
        // ids.
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Delivers results of activities started by the chooser handler back to the browser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FILE_CHOOSER_REQUEST_CODE == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                // A chooser result under FILE_CHOOSER_REQUEST_CODE that was not RESULT_OK is
                // reported to the browser through syncNot, while a RESULT_OK under that code is
                // passed nowhere.
                shopBrowser.syncNot();
            }
        } else {
            //文件返回
            shopBrowser.receiveFile(requestCode, data);
        }
    }
    @Override
    public void onClick(View v) {
        // The click is reported to the analytics tracker before the id switch runs.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                if (shopBrowser.canGoBack()) {
                    // Decremented before going back so the depth matches the page being returned
                    // to.
                    loadCount--;
                    getBrowser().pageGoBack();
                } else {
                    // With no browser history left, back leaves the screen by finishing the host
                    // activity.
                    getActivity().finish();
                }
                break;
            case R.id.title_close_icon:
                getActivity().finish();
                break;
                default:
                    break;
        }
    }

    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
        // The spinner stops when the reloaded page fires a page-state event.
        shopBrowser.reload();
    }
}
