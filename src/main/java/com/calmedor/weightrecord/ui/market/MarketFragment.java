/*
 * Shows the shop home page in an embedded browser inside a pull-to-refresh layout and opens every
 * other link in MarketSubActivity. onViewCreated registers with the default EventBus, binds views,
 * subscribes the browser event handlers, styles the status and navigation bars, and then loads the
 * home page. initViews has to run before registerEvents because the handlers read the fields it
 * sets. When the page asks for authorization, loginYouzan logs the current user into the SDK and
 * syncs the returned token into the browser. Page-state events replace the fixed title with the
 * page title, hide the progress bar, and turn pull-to-refresh on.
 */
package com.calmedor.weightrecord.ui.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.DoActionEvent;
import com.youzan.androidsdk.event.EventCenter;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the main shop page. The browser itself is created and owned by WebViewFragment, and this
 * class only configures and drives it.
 */
public class MarketFragment extends WebViewFragment implements View.OnClickListener, OnRefreshListener {
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x1000;

    private YouzanBrowser shopBrowser;
    private TextView titleView;
    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;


    /**
     * Builds the SDK login from the current user: the user id becomes a string, a null avatar
     * becomes "", the third argument is always empty, and sex is turned into text (for example 1
     * becomes "1"). getCurrentUser must return a user here, because its fields are read without a
     * check.
     */
    private void loginYouzan() {
        UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
        YouzanSDK.yzlogin("" + UserAccountManager.getInstance().getUserId(), userBaseModel.getSocialAvatar() == null ? "" : userBaseModel.getSocialAvatar(), "", userBaseModel.getSocialName(), userBaseModel.getSex() + "", new YzLoginCallback() {
            // View.post queues the token sync on the browser's UI thread. The sync is skipped if
            // shopBrowser has not been set yet.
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
     * getBrowser returns null unless the view is alive, so this only works after onCreateView,
     * which is why onViewCreated calls it.
     */
    private void initViews(View v) {
        shopBrowser = getBrowser();
        shopBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 商城首页在当前页面打开，其他链接在新页面打开
                if (url.contains("homepage?kdt_id=YOUR_SHOP_ID")) {
                    return false;
                }
                // Any other URL is opened in a new MarketSubActivity from the current top
                // activity. Returning true stops this browser from navigating, so the home page
                // stays put.
                MarketSubActivity.toActivity(UiManager.getInstance().getTopActivity(),url);
                return true;
            }
        });
        titleView = v.findViewById(R.id.title);
        refreshLayout = v.findViewById(R.id.swipe);
        progressBar = v.findViewById(R.id.loadingPb);
        // The fixed title shows only until the first page-state event replaces it with the page's
        // own title.
        titleView.setText("小本精选商城");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Refresh stays disabled until the first AbsStateEvent enables it, so a pull cannot start
        // a reload before the first load reports in.
        refreshLayout.setEnabled(false);
    }


    /**
     * Must run after initViews, because the handlers use shopBrowser, titleView, progressBar and
     * refreshLayout.
     */
    private void registerEvents() {
        //增强功能能力
        shopBrowser.subscribe(new DoActionEvent(new EventCenter()) {
            @Override
            public void call(Context context, String data) {
                super.call(context, data);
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
                // The token from this login reaches the page asynchronously through the onSuccess
                // callback in loginYouzan, not through this call.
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
                // The request code comes from the SDK, not from FILE_CHOOSER_REQUEST_CODE.
                startActivityForResult(intent, requestCode);
            }
        });
        //页面状态改变
        shopBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // This handler also ends a pull-to-refresh started in onRefresh. finishRefresh
                // stops the spinner, and setEnabled allows later pulls.
                titleView.setText(shopBrowser.getTitle());
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.setEnabled(true);
            }
        });
        //如何调用分享UI
        shopBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                // 调用分享
                String content = shareModel.getDesc()+shareModel.getLink();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                // startActivity throws ActivityNotFoundException if no installed app accepts a
                // text/plain ACTION_SEND.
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

    /**
     * Runs on the main thread. shopBrowser stays null until onViewCreated has run initViews, hence
     * the check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(EventModels.HideTipEvent event) {
        if (shopBrowser != null)
            shopBrowser.getView().scrollTo(0, 0);
    }


    @Override
    public void onClick(View v) {
        // The click is reported to the analytics tracker before it is dispatched by view id.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }


    /**
     * super.onDestroy destroys the browser first. Unregistering here pairs with the isRegistered
     * check in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again on the same instance when its view is recreated, while the
        // instance stays registered until onDestroy. The check avoids a second register call in
        // that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view);
        registerEvents();
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.titleBar)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .init();
        // The progress bar shows from here until the first page-state event hides it.
        progressBar.setVisibility(View.VISIBLE);
        // With the SDK loading flag off, this fragment's own progress bar is the loading
        // indicator.
        shopBrowser.needLoading(false);
        shopBrowser.loadUrl("https://shop.example/v2/showcase/homepage?kdt_id=YOUR_SHOP_ID");
    }

    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
        // The refresh spinner keeps running until the reload fires a page-state event, which calls
        // finishRefresh.
        shopBrowser.reload();
    }
}
