/*
 * Shows a weekly report web page inside a WebFragment and passes data between the page and the
 * app. onCreate installs the fragment and, 300 ms later, a scroll listener. When the fragment
 * reports completion, initView loads the URL and exposes this activity to page script as
 * weightnote, whose getAppData and getAppParams hand over Base64 JSON. On the first full load,
 * loadInfo asks the page whether to show the share button and which title mode to use; titleMode
 * then drives both updateTitleStyle and the scroll fade. The share button pulls share details from
 * the page and opens a share board.
 */
package com.calmedor.weightrecord.ui.web;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.base.AbstractBaseFragment;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.Base64Utils;
import com.calmedor.weightrecord.util.Md5Util;
import com.calmedor.weightrecord.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WeekReportWebActivity extends YmBasicActivity implements AbstractBaseFragment.OnCompleteListener {
    private WebView webView = null;
    private FrameLayout backLayout = null;
    private ImageView shareButton = null;
    private ImageView leftIcon = null;
    private TextView titleText = null;
    /**
     * When true, the next full-progress callback re-enables network images and clears this flag.
     */
    boolean blockImagesPending = false;
    private String webUrl;
    /**
     * These four share fields are filled from the page's appShare result in loadShareInfo and read
     * by shareWeb.
     */
    private String shareImage;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Read from the launch intent and passed to the fragment before it is attached.
     */
    private boolean needOpenNew;
    /**
     * Set after the first full load so loadInfo queries the page once per activity; later progress
     * reaches of 100, including in-page navigation, skip the queries.
     */
    private boolean pageLoaded;
    public static final int REQUEST_CODE = 2001;
    /**
     * Report index sent to the page by both script bridge methods; it is 0 when the launcher gave
     * none.
     */
    private int dateNum;
    /**
     * 页面返回的标题样式：
     * 0 白色标题栏
     * 1 随滚动渐变的透明标题栏
     * 2 清空标题文字
     */

    private int titleMode = 1;
    public static final String WEB_URL = "webUrl";
    public static final String WEB_TITLE = "webTitle";
    private RelativeLayout titleBarLayout;
    /**
     * Theme accent that the icons blend to once the title bar is opaque.
     */
    private int themeColor;


    /**
     * 70 dp in pixels, computed once at class load from the application context; scrolling this
     * far makes the translucent bar fully opaque, e.g. 210 px at a density of 3.
     */
    private static final float titleBarHeight = DensityUtils.dp2px(MainApplication.mContext, 70f);
    private static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private WebFragment webFragment;

    /**
     * Starts a report with no dateNum extra, so dateNum reads as 0; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    public static void to(Context context, String webUrl, boolean needOpenNew) {
        Intent mIntent = new Intent(context, WeekReportWebActivity.class);
        mIntent.putExtra(WEB_URL, webUrl);
        mIntent.putExtra("needOpenNew", needOpenNew);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    /**
     * Starts for a result without FLAG_ACTIVITY_NEW_TASK, so the caller receives the RESULT_OK set
     * in onBackPressed.
     */
    public static void to(AppCompatActivity context, String webUrl, int dateNum, int requestCode) {
        Intent mIntent = new Intent(context, WeekReportWebActivity.class);
        mIntent.putExtra(WEB_URL, webUrl);
        mIntent.putExtra("dateNum", dateNum);
        context.startActivityForResult(mIntent, requestCode);
    }

    /**
     * Like the first variant but with a report index and no needOpenNew extra, which then defaults
     * to false.
     */
    public static void to(Context context, String webUrl, int dateNum) {
        Intent mIntent = new Intent(context, WeekReportWebActivity.class);
        mIntent.putExtra(WEB_URL, webUrl);
        mIntent.putExtra("dateNum", dateNum);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    /**
     * Opens the share board with a link card built from the fields loadShareInfo just filled. It
     * returns without showing anything while the title is null or empty. Only the four listed
     * platforms are offered, and the callback ignores every outcome.
     */
    private void shareWeb() {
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
        new ShareAction(this).withMedia(web)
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
     * 切换icon 颜色
     */
    private void updateTitleStyle() {
        // Mode 1 leaves the page under the transparent bar, and the scroll callback fades the bar
        // in.
        if (titleMode == 1) {
            webView.setPadding(0, 0, 0, 0);
        } else if (titleMode == 2) {
            // Mode 2 empties the title but keeps the page under the bar; onReceivedTitle ignores
            // titles in this mode and the scroll fade skips it, so the bar stays blank and
            // transparent.
            titleText.setText("");
            webView.setPadding(0, 0, 0, 0);
        } else {
            // Any other value, 0 included, draws a fixed white bar: the 70 dp top padding pushes
            // content below it, and status bar text turns dark to stay visible on white.
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            webView.setPadding(0, DensityUtils.dp2px(getApplicationContext(), 70f), 0, 0);
            titleBarLayout.setBackgroundColor(Color.WHITE);
            leftIcon.setColorFilter(themeColor);
            shareButton.setColorFilter(themeColor);
            titleText.setTextColor(0xff323232);
        }
    }

    private void initView() {
        // Runs from complete(), once the fragment reports ready, so its WebView exists here.
        webView = webFragment.getWebView();
        webUrl = getIntent().getStringExtra("webUrl");
        dateNum = getIntent().getIntExtra("dateNum", 0);
        // The interface is added before loadUrl so the first page load can already reach
        // getAppData and getAppParams through weightnote.
        webView.addJavascriptInterface(this, "weightnote");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click to the analytics tracker before acting.
                com.bytedance.applog.tracker.Tracker.onClick(view);
                onBackPressed();

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress can reach 100 more than once, and loadInfo's guard lets the page
                // queries run only the first time. pageLoaded must be set after the call, or
                // loadInfo would return at once.
                if (progress >= 100) {
                    if (blockImagesPending) {
                        webView.getSettings().setBlockNetworkImage(false);
                        blockImagesPending = false;
                    }
                    loadInfo();
                    pageLoaded = true;

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleText != null && StringUtils.isNotNullOrEmpty(title)) {
                    // Only modes 0 and 1 show the page title, and titles over 12 characters are
                    // cut: a 15-character title shows its first 12 characters plus "...".
                    if (titleMode == 1 || titleMode == 0) {
                        {
                            if (title.length() > 12) {
                                titleText.setText(title.substring(0, 12) + "...");
                            } else {
                                titleText.setText(title);
                            }
                        }

                    }


                }
            }

        });
        webFragment.loadUrl(webUrl);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                loadShareInfo();
            }
        });
        // Skips the dialog when the activity is already finishing.
        if (!this.isFinishing()) {
            showDialog(1000);
        }
    }

    /**
     * Called by page script through the weightnote bridge, on a thread other than the UI thread.
     * Returns user and display settings as Base64 of UTF-8 JSON, or an empty string if encoding
     * fails.
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public String getAppData() {
        try {
            int index = dateNum;
            UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
            int weightLength = SettingDao.getDecimalLength();
            // A stored decimal length of 0 falls back by unit: 2 for kilograms, 1 otherwise.
            if (weightLength == 0) {
                if (SettingDao.getWeightUnit()
                    == EnumWeightUnit.UNIT_KG
                    .getVal()) {
                    weightLength = 2;
                } else {
                    weightLength = 1;
                }
            }
            JSONObject infos = new JSONObject();
            // Maps saved theme 1 to page theme 8 and every other theme to 1.
            infos.put("themeId",
                SkinThemeManager.Companion.getLazyInstance().getSavedTheme() == 1
                    ? 8
                    : 1);
            // A missing user yields an empty name and avatar instead of failing.
            infos.put("userName", userBaseModel == null ? "" : userBaseModel.getSocialName());
            infos.put("weightLength", weightLength);
            infos.put("weekDatenum", index);
            infos.put("userAvatar", userBaseModel == null ? "" : userBaseModel.getSocialAvatar());
            infos.put("unit", UserAccountManager.getInstance().getWeightUnit());
            infos.put("versionCode", 2);
            return Base64Utils.encode(infos.toJSONString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the page the user id, the report index and a matching token, encoded the same way as
     * getAppData.
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public String getAppParams() {
        try {
            int userId = UserAccountManager.getInstance().getUserId();
            int index = dateNum;
            String token = getToken(index, userId);
            JSONObject infos = new JSONObject();
            infos.put("userId", userId);
            infos.put("dateNum", index);
            infos.put("token", token);
            return Base64Utils.encode(infos.toJSONString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Signs the index and user id as the MD5 hex of a query-style string ending in a fixed secret,
     * e.g. dateNum 5 and userId 42 hash a string starting dateNum=5&userId=42&secret=. Any change
     * in field order or format changes the token.
     */
    public String getToken(int dateNum, int userId) {
        String token =
            "dateNum=" + dateNum + "&userId=" + userId + "&secret=YOUR_WEEK_REPORT_SECRET";
        return Md5Util.stringMd5Hex(token);
    }

    @Override
    public void complete() {
        initView();
    }

    /**
     * Clearing history first makes canGoBack false, so onBackPressed closes the screen instead of
     * stepping back a page.
     */
    public void imgViewOfficialeBack(View v) {
        webView.clearCache(true);
        webView.clearHistory();
        onBackPressed();
    }

    public void loadInfo() {
        // Returns at once after the first completed load.
        if (pageLoaded) {
            return;
        }
        // evaluateJavascript exists from KITKAT onward, so older versions skip both queries and
        // keep title mode 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (webFragment.getWebView() != null) {
                try {
                    webFragment.getWebView().evaluateJavascript("javascript:web.needShare()",
                        new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String value) {
                                if (StringUtils.isNullOrEmpty(value)) {
                                    return;
                                }
                                String decode = value;
                                // Only a result of exactly 1 shows the share button; any other
                                // non-empty result hides it, and an empty one leaves it unchanged.
                                if (decode.equals("1")) {
                                    shareButton.setVisibility(View.VISIBLE);
                                } else {
                                    shareButton.setVisibility(View.GONE);
                                }

                            }
                        });
                    webFragment.getWebView().evaluateJavascript("javascript:web.needTranslucentTitle()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String e) {
                                // The result arrives JSON-encoded, so quotes are stripped: a page
                                // answer of "1" becomes mode 1. An empty or non-numeric result,
                                // such as null, falls back to mode 0, the white bar. The mode is
                                // then applied by updateTitleStyle.
                                if (StringUtils.isNullOrEmpty(e)) {
                                    titleMode = 0;
                                } else {
                                    try {
                                        titleMode = Integer.valueOf(e.replace("\"", ""));
                                    } catch (NumberFormatException ex) {
                                        titleMode = 0;
                                    }
                                }
                                updateTitleStyle();
                            }
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on each share-button tap and shares only once the page's answer parses.
     */
    public void loadShareInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (webFragment.getWebView() != null) {
                try {
                    webFragment.getWebView().evaluateJavascript("javascript:web.appShare()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (StringUtils.isNullOrEmpty(value)) {
                                    return;
                                }
                                // The string result comes back quoted and escaped, so the
                                // surrounding quotes are cut, the rest is URL-decoded (which also
                                // turns + into spaces), and every backslash is removed before
                                // parsing.
                                String decode =
                                    value.startsWith("\"")
                                        ? value
                                            .substring(1, value.length() - 1)
                                        : value;
                                com.alibaba.fastjson.JSONObject object;
                                try {
                                    object = JSON
                                        .parseObject(URLDecoder.decode(decode).replaceAll("\\\\", ""));
                                } catch (Exception e) {
                                    // Unparsable data abandons the share without touching the
                                    // share fields.
                                    e.printStackTrace();
                                    return;
                                }
                                // Missing keys store null, and a null title makes shareWeb return
                                // without opening the board.
                                if (object != null) {
                                    shareImage = object.getString("img");
                                    shareTitle = object.getString("title");
                                    shareContent = object.getString("content");
                                    shareUrl = object.getString("url");
                                    shareWeb();
                                }
                            }
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Steps back through page history first; only when none remains does it set RESULT_OK and
     * close. If that leaves no tracked activity, WelcomeActivity is started in a new task so the
     * app still has a screen. Any exception is swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                this.setResult(RESULT_OK);
                super.onBackPressed();
                if (UiManager.getInstance().getTopActivity() == null || UiManager.getInstance().getActivityCount() <= 1) {
                    Intent intent = new Intent(this, WelcomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_report_web);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        titleBarLayout = (RelativeLayout) findViewById(R.id.titleView);
        shareButton = (ImageView) findViewById(R.id.share_btn);
        leftIcon = (ImageView) findViewById(com.huantansheng.easyphotos.R.id.id_left_iv);
        backLayout = (FrameLayout) findViewById(com.huantansheng.easyphotos.R.id.id_left_layout);
        titleBarLayout = (RelativeLayout) findViewById(R.id.titleView);
        titleText = (TextView) findViewById(R.id.web_back_text_textView);
        needOpenNew = getIntent().getBooleanExtra("needOpenNew", false);
        webFragment = new WebFragment();
        webFragment.setOnCompleteListener(this);
        // needOpenNew must reach the fragment before the transaction attaches it.
        webFragment.setNeedOpenNew(needOpenNew);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, webFragment);
        // The commit goes through even after state was saved. It is carried out later, not at
        // once, which is why the WebView is fetched in complete() and in the delayed task below.
        fragmentTransaction.commitAllowingStateLoss();
        themeColor = SkinThemeManager.Companion.getLazyInstance()
            .getColor("BASIC_THEME_COLOR");
        // Icons start white to stand out over the page under the transparent bar.
        shareButton.setColorFilter(Color.WHITE);
        leftIcon.setColorFilter(Color.WHITE);
        // The 300 ms delay gives the committed fragment time to create its WebView; getWebView()
        // must return a view by then.
        UiManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                webFragment.getWebView().setOnScrollChangedCallback(
                    new CustomWebView.OnScrollChangedCallback() {
                        @Override
                        public void onScroll(int total) {
                            // Only mode 1 fades with scrolling; other modes keep the style set by
                            // updateTitleStyle.
                            if (titleMode != 1) {
                                return;
                            }
                            // The fade fraction is clamped to 0..1: with titleBarHeight at 210 px,
                            // a 105 px scroll gives 0.5 and a 300 px scroll gives 1.
                            float result = 0;
                            if (total <= 0) {
                                result = 0;
                            } else if (total >= titleBarHeight) {
                                result = 1f;
                            } else {
                                result = (total / titleBarHeight);
                            }

                            // Status bar text turns dark only once the bar is fully opaque white.
                            if (result >= 1f) {
                                ImmersionBar.with(WeekReportWebActivity.this)
                                    .statusBarDarkFont(true)
                                    .init();
                            } else {
                                ImmersionBar.with(WeekReportWebActivity.this)
                                    .statusBarDarkFont(false)
                                    .init();
                            }
                            // Each color blends by the fraction: the bar from transparent to
                            // white, the icons from white to the theme color, and the title from
                            // white to dark grey.
                            titleBarLayout.setBackgroundColor(
                                (int) argbEvaluator.evaluate(result, 0, Color.WHITE));
                            leftIcon.setColorFilter((int) argbEvaluator
                                .evaluate(result, Color.WHITE, themeColor));
                            shareButton
                                .setColorFilter((int) argbEvaluator
                                    .evaluate(result, Color.WHITE, themeColor));
                            titleText
                                .setTextColor((int) argbEvaluator
                                    .evaluate(result, Color.WHITE, 0xff323232));
                        }
                    });
            }
        }, 300);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
