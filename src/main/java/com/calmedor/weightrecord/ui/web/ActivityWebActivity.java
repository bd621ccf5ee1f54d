/*
 * Hosts a WebFragment that shows a URL passed in through to(), with a title bar, a share button
 * and an optional Weibo button. onCreate reads the intent extras, styles the status bar, installs
 * a WebViewClient that records Weibo links, and commits the fragment. The fragment's complete()
 * callback then runs initView, which takes the fragment's WebView, wires the back and share
 * buttons and loads webUrl. Sharing asks the page for JSON through its web.appShare() function,
 * stores the fields and opens the share board. Back steps through the page history before the
 * activity leaves with RESULT_OK.
 */
package com.calmedor.weightrecord.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.base.AbstractBaseFragment;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.AppStoreUtils;

import java.net.URLDecoder;

public class ActivityWebActivity extends YmBasicActivity implements AbstractBaseFragment.OnCompleteListener {
    /**
     * Intent extra key; onCreate reads the same key as the literal "webUrl", so the two must stay
     * equal.
     */
    public static final String WEB_URL = "webUrl";

    public static final int REQUEST_CODE = 2001;

    /**
     * Stays null until complete() runs initView; onBackPressed checks for that.
     */
    private WebView webView = null;
    private RelativeLayout titleView;
    private LinearLayout contentLayout;
    private FrameLayout leftLayout = null;
    private ImageView shareButton = null;
    private ImageView leftIcon = null;
    private TextView backTitleView = null;

    private RoundLinearLayout bottomLayout = null;

    private TextView bottomTextView = null;

    /**
     * Filled from intent extras in onCreate; schemeUrl, when set, replaces the generated Weibo
     * link in the bottom button.
     */
    private String webUrl;
    private String schemeUrl;
    /**
     * Last URL containing "weibo" that shouldOverrideUrlLoading saw, or null after any other URL;
     * it decides whether the Weibo button shows.
     */
    private String weiboUrl;

    private WebFragment webFragment;

    //分享相关
    private String shareImage;
    /**
     * Filled from the page's appShare JSON keys img, title, content and url; shareWebPage does
     * nothing while shareTitle is empty.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    /**
     * Set once load progress reaches 100.
     */
    private boolean pageLoaded;

    private boolean darkMode;

    /**
     * Read from the "needOpenNew" extra; passed to the fragment and chooses the status-bar style
     * and content padding.
     */
    private boolean openInNew;

    private int skinColor;

    /**
     * Every WebView call here goes through webFragment.getWebView(), so this runs only from
     * complete(), after the fragment is set up.
     */
    private void initView() {
        webView = webFragment.getWebView();
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                onBackPressed();
            }
        });
        // Installed before loadUrl so the first page already reports its progress and title here.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 100 counts as loaded: network images are turned back on if they were
                // blocked, and pageLoaded is set.
                if (newProgress >= 100) {
                    if (imagesBlocked) {
                        webView.getSettings().setBlockNetworkImage(false);
                        imagesBlocked = false;
                    }
                    pageLoaded = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title is shown only when it is non-empty and not contained in the current URL,
                // so a title that is just part of the address, such as the host, leaves the old
                // text in place.
                if (backTitleView != null && !TextUtils.isEmpty(title) && !view.getUrl().contains(title)) {
                    backTitleView.setText(title);
                }
            }
        });
        // Loading starts after the chrome client is set, so no early progress or title events are
        // missed.
        webFragment.loadUrl(webUrl);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                loadShareInfo();
            }
        });
        // The dialog is skipped when the activity is already finishing, since it would have no
        // live window to attach to.
        if (!isFinishing()) {
            showDialog(1000);
        }
        // Runs after onCreate tinted the icon with the skin color, so in light mode white replaces
        // that tint.
        if (!darkMode) {
            leftIcon.setColorFilter(Color.WHITE);
        }

    }

    /**
     * While true, the next completed load turns network images back on and resets this to false.
     */
    boolean imagesBlocked = false;

    /**
     * Builds a web share from the fields loadShareInfo filled: the link, the image as thumbnail,
     * the title, and the content as description. The board hides its title and indicator, offers
     * the four targets in the display list, and the listener ignores every outcome.
     */
    private void shareWebPage() {
        if (StringUtils.isNullOrEmpty(shareTitle)) {
            return;
        }
        UMWeb web = new UMWeb(shareUrl);
        UMImage image = new UMImage(getApplicationContext(), shareImage);
        web.setTitle(shareTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareContent);//描述
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        new ShareAction(ActivityWebActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open(config);
    }

    /**
     * Shows the bottom button only when weiboUrl is set and the Weibo app is installed, otherwise
     * hides it; runs after each URL shouldOverrideUrlLoading sees.
     */
    private void updateWeiboButton() {
        if (StringUtils.isNotNullOrEmpty(weiboUrl) && AppStoreUtils.isWeiboInstalled(ActivityWebActivity.this)) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // Any failure to start the target, such as no app handling the URI, is caught
                    // and dropped.
                    try {
                        Intent share_intent;
                        if (StringUtils.isNotNullOrEmpty(schemeUrl)) {
                            share_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                        } else {
                            share_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sinaweibo://browser?url=" + weiboUrl));
                        }

                        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(share_intent);
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_report_web2);
        titleView = findViewById(R.id.titleView);
        contentLayout = findViewById(R.id.content);
        bottomLayout = findViewById(R.id.web_bottom_ll);
        bottomTextView = findViewById(R.id.web_bottom_tv);
        shareButton = findViewById(R.id.share_btn);
        // The back icon and its container use the photo library's resource ids, so the layout must
        // include those views.
        leftIcon = findViewById(com.huantansheng.easyphotos.R.id.id_left_iv);
        // Initial tint from the current skin; initView may later replace it with white.
        leftIcon.setColorFilter(SkinManager.getInstance(this).getCurrentSkin().getSkinColor());
        leftLayout = this.findViewById(com.huantansheng.easyphotos.R.id.id_left_layout);
        titleView = this.findViewById(R.id.titleView);
        backTitleView = findViewById(R.id.web_back_text_textView);
        // Keys must match those written by to(); both booleans default to false when absent.
        webUrl = getIntent().getStringExtra("webUrl");
        schemeUrl = getIntent().getStringExtra("schemeUrl");
        darkMode = getIntent().getBooleanExtra("darkMode", false);
        openInNew = getIntent().getBooleanExtra("needOpenNew", false);
        // In open-new mode only the status-bar font follows darkMode and the content padding is
        // removed; otherwise the bar is also painted white.
        if (openInNew) {
            ImmersionBar.with(this).statusBarDarkFont(darkMode).init();
            contentLayout.setPadding(0, 0, 0, 0);
        } else {
            ImmersionBar.with(this).statusBarDarkFont(darkMode).statusBarColorInt(Color.WHITE).init();
        }
        // The fragment is fully configured before the transaction, so its listener and client are
        // in place when it attaches.
        webFragment = new WebFragment();
        webFragment.setNeedOpenNew(openInNew);
        webFragment.setOnCompleteListener(this);
        webFragment.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                String message = "url " + url;
                // Any URL containing "weibo" anywhere, even in a query string, counts as a Weibo
                // link; every other URL clears it so the button hides again.
                if (url.contains("weibo")) {
                    weiboUrl = url;
                } else {
                    weiboUrl = null;
                }
                updateWeiboButton();
                // Returning the default result lets the WebView load the URL itself; this override
                // only observes the URL.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Analytics hooks report page start and finish before the default handling runs.
                com.bytedance.applog.tracker.Tracker.onPageFinished(this, view, url);
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                com.bytedance.applog.tracker.Tracker.onPageStarted(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();

        fm.replace(R.id.content, webFragment);
        // Allows the commit even after the activity state was saved, at the cost that the change
        // may be lost if that state is restored.
        fm.commitAllowingStateLoss();

        // The skin color is kept in skinColor, while the share button is always tinted white.
        skinColor = SkinManager.getInstance(this).getCurrentSkin().getSkinColor();
        shareButton.setColorFilter(Color.WHITE);

    }

    /**
     * Packs exactly the extras onCreate reads; NEW_TASK lets a non-activity Context start this
     * screen.
     */
    public static void to(Context context, String url, String scheme, boolean darkMode, boolean needOpenNew) {
        Intent intent = new Intent(context, ActivityWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra("darkMode", darkMode);
        intent.putExtra("needOpenNew", needOpenNew);
        intent.putExtra("schemeUrl", scheme);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void complete() {
        initView();
    }

    /**
     * Clears the cache including disk files; after clearHistory the WebView has no earlier page,
     * so onBackPressed goes straight to closing the activity.
     */
    public void imgViewOfficialeBack(View view) {
        webView.clearCache(true);
        webView.clearHistory();
        onBackPressed();
    }


    /**
     * Does anything only on Android 4.4 and later, where evaluateJavascript exists, and only when
     * the fragment has a WebView.
     */
    public void loadShareInfo() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4及以上系统使用该方法
            if (null != webFragment.getWebView()) {
                try {
                    // The callback gets the JavaScript return value as JSON text, so a string
                    // result arrives wrapped in quotes with its inner quotes escaped.
                    webFragment.getWebView().evaluateJavascript("javascript:web.appShare()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if(StringUtils.isNullOrEmpty(value)){
                                return;
                            }
                            // Example: the page returns {"title":"a"}, the callback gets it quoted
                            // as "{\"title\":\"a\"}", trimming the outer quotes leaves
                            // {\"title\":\"a\"}, and removing the backslashes below gives
                            // {"title":"a"}, which parses.
                            if(value.startsWith("\"")){
                                value = value.substring(1,value.length()-1);
                            }
                            JSONObject share = null;
                            try {
                                // The payload is URL-decoded before the backslashes are removed;
                                // any decode or parse error is printed and ends the share.
                                value = URLDecoder.decode(value);
                                value = value.replaceAll("\\\\","");
                                share = JSON.parseObject(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            // Missing keys leave the fields null; shareWebPage then stops when the
                            // title is null or empty.
                            if (share != null) {
                                shareImage = share.getString("img");
                                shareTitle = share.getString("title");
                                shareContent = share.getString("content");
                                shareUrl = share.getString("url");
                                shareWebPage();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While the page has history, back steps through it; only then does the activity set
            // RESULT_OK and close. Any exception on this path is swallowed.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {

                setResult(RESULT_OK);
                super.onBackPressed();

            }
        } catch (Exception ignored) {

        }

    }
}
