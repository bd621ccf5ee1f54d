/*
 * Hosts a web page inside a fragment-provided WebView with a title bar, navigation buttons, an
 * image file chooser and a share action driven by the page's own JavaScript. onCreate inflates the
 * layout, looks up the bar views and installs a WebFragment; only when that fragment reports
 * complete() does initView take its WebView, wire the buttons and clients and load the URL passed
 * in the launching intent. Each time loading reaches 100%, loadInfo pushes the user id and a
 * hashed token to same-host pages and asks the page whether the share button should show. Tapping
 * share pulls JSON from the page, parses it into the share fields and opens the share board.
 * File-chooser callbacks from the page are kept in fields until onActivityResult returns request
 * code 1.
 */
package com.calmedor.weightrecord.ui.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.AbstractBaseFragment;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.util.Md5Util;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.calmedor.weightrecord.util.StringUtils;

import java.net.URLDecoder;

public class WebActivity extends YmBasicActivity  implements  AbstractBaseFragment.OnCompleteListener{

    private WebView webView = null;
    private FrameLayout leftLayout = null;
    private ImageView prevButton = null;
    private ImageView refreshButton = null;
    private ImageView closeButton = null;
    private ImageView shareButton = null;
    private ImageView leftIcon = null;
    private TextView titleText = null;
    /**
     * When true at load completion, network image blocking is switched off again and the flag
     * reset.
     */
    boolean blockNetworkImage = false;
    /**
     * Checked and dismissed in onProgressChanged and onDestroy; only acted on when non-null.
     */
    ProgressDialog progressDialog = null;

    private RelativeLayout titleView;
    private WebFragment webFragment;

    /**
     * Intent extra keys read in initView and written by to and toWithTitle.
     */
    public static final String WEB_URL="webUrl";
    public static final String WEB_TITLE="webTitle";

    /**
     * URL from the launch intent; its host also gates whether user info is sent to the current
     * page in loadInfo.
     */
    private String webUrl;

    /**
     * Filled from the page's JSON in loadShareInfo and read by shareWebPage; an empty title stops
     * sharing.
     */
    private String shareImage;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    /**
     * Pending chooser callbacks, one per WebView API shape; each is cleared after onActivityResult
     * hands it a value.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;


    /**
     * Must run only after the fragment has built its WebView, which is why complete() calls it
     * rather than onCreate. With no title extra, null is set and the title shows empty.
     */
    private void initView()
    {
        webView=webFragment.getWebView();

        webUrl =  getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(WEB_TITLE);

        titleText.setText(title);

        leftLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if(webView.canGoBack())
                {
                    webView.goBack();
                }
                else
                {
                    onBackPressed();
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (webView.canGoForward())
                    webView.goForward();
            }
        });

        // Reloads and shows dialog 1000, the same id that onProgressChanged dismisses once loading
        // reaches 100.
        refreshButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                webView.reload();
                if (null != WebActivity.this && !WebActivity.this.isFinishing()) {
                    showDialog(1000);
                }
            }
        });

        // Needed for every evaluateJavascript call in loadInfo and loadShareInfo to run page code.
        webView.getSettings().setJavaScriptEnabled(true);


        webView.setWebChromeClient(new WebChromeClient() {
            // Both of these keep the single-Uri callback and open the image picker;
            // onActivityResult later completes it with one Uri or null.
            public void chooseFile(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            public void chooseFileWithType(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.setProgress(newProgress);
                }
                // Runs on every progress report of 100, so loadInfo can run more than once per
                // page.
                if (newProgress >= 100) {

                    if (blockNetworkImage) {
                        webView.getSettings().setBlockNetworkImage(false);
                        blockNetworkImage = false;
                    }

                    if (null != progressDialog && progressDialog.isShowing()) {
                        dismissDialog(1000);
                    }

                    loadInfo();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageArray = filePathCallback;
                openImageChooser();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
                builder.setMessage("SSL certificate error");
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                if (null != WebActivity.this && !WebActivity.this.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                com.bytedance.applog.tracker.Tracker.onPageFinished(this, view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                com.bytedance.applog.tracker.Tracker.onPageStarted(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });

        // WebView holds one client at a time, so this instance's SSL prompt and page hooks are the
        // ones in effect for the load below.
        webView.setWebViewClient(new SslAwareWebViewClient());
        webFragment.loadUrl(webUrl);


        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                loadShareInfo();
            }
        });

        // Shows the loading dialog unless the activity is already finishing, so no dialog is
        // attached to a closing window.
        if (!this.isFinishing()) {
            showDialog(1000);
        }

    }

    /**
     * Builds the Uri array for the multi-result callback. Example: picking two images gives
     * ClipData with two items and no data string, so two Uris are sent; if a data string is also
     * present it replaces the array with that single Uri. Cancel or a null intent sends null,
     * which still completes the page's pending request.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (null == uploadMessageArray) {
                return;
            }
            int count = 0;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[count++] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }


    /**
     * Web client that asks the user what to do on certificate errors and forwards page start and
     * finish to the tracker.
     */
    private class SslAwareWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
            builder.setMessage("SSL certificate error");
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                    handler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                    handler.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            final AlertDialog dialog = builder.create();
            // Showing a dialog on a finishing activity would fail, so it is skipped then.
            if (!WebActivity.this.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String cleanUrl = "shouldOverrideUrlLoading url:"+url;

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            com.bytedance.applog.tracker.Tracker.onPageFinished(this, view, url);
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            com.bytedance.applog.tracker.Tracker.onPageStarted(this, view, url, favicon);
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * Request code 1 ties the result back to onActivityResult; only image MIME types are offered.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1);
    }


    /**
     * Uses the fields set by loadShareInfo, so it must run after they are filled; nothing is
     * shared when the title is null or empty. The board hides its title and indicator and offers
     * exactly three targets, and the listener ignores all outcomes.
     */
    private void shareWebPage() {

        if (StringUtils.isNullOrEmpty(shareTitle)) {
            return;
        }

        UMWeb web = new UMWeb(shareUrl);
        UMImage image = new UMImage(getApplicationContext(), shareImage);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareContent);


        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setTitleVisibility(false);
        shareBoardConfig.setIndicatorVisibility(false);
        new ShareAction(WebActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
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
                }).open(shareBoardConfig);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The array callback takes precedence when both are set; the single-Uri one gets the
        // intent data, or null when the result is not OK or the intent is null.
        if (requestCode == 1) {
            if (null == uploadMessage && null == uploadMessageArray)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (null != uploadMessageArray) {
                onFileChooserResult(requestCode, resultCode, intent);
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }


    /**
     * NEW_TASK lets callers pass a non-activity context such as the application context.
     */
    public static void to(Context context,String webUrl){

        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra(WEB_URL,webUrl);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Same as to, plus a title shown in the bar by initView.
     */
    public static void toWithTitle(Context context,String webUrl,String title){

        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra(WEB_TITLE,title);
        intent.putExtra(WEB_URL,webUrl);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Exceptions from the WebView or default back handling are swallowed so a back press never
     * crashes the screen.
     */
    @Override
    public void onBackPressed() {

        try {
            if(webView != null && webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                super.onBackPressed();
            }
        }
        catch(Exception e)
        {

        }

    }

    /**
     * View lookups happen here, before initView uses them; the WebView itself comes later through
     * complete().
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.officialewebsite);
        StatusBarUtils.setStatusBarColor(this,Color.WHITE,true);
        titleView= (RelativeLayout) findViewById(R.id.titleView);


        leftLayout = (FrameLayout) findViewById(com.huantansheng.easyphotos.R.id.id_left_layout);
        shareButton = (ImageView) findViewById(R.id.share_btn);
        prevButton = (ImageView) findViewById(R.id.imageViewOfficialePre);
        refreshButton = (ImageView) findViewById(R.id.imageViewOfficialeRefresh);
        closeButton = (ImageView) findViewById(R.id.imageViewOfficialeClose);
        titleText = (TextView) findViewById(R.id.web_back_text_textView);
        leftIcon = (ImageView) findViewById(com.huantansheng.easyphotos.R.id.id_left_iv);


        webFragment=new WebFragment();
        webFragment.setOnCompleteListener(this);
        FragmentTransaction manager=getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.content,webFragment);
        // Allows committing after state is saved, at the cost that the transaction may be lost if
        // state is restored.
        manager.commitAllowingStateLoss();

    }

    /**
     * Dismisses a still-showing progress dialog so it is not left attached to the destroyed
     * window.
     */
    protected void onDestroy() {
        super.onDestroy();

        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    protected void onResume() {
        super.onResume();
    }
    protected void onPause() {
        super.onPause();
    }

    /**
     * Clears the cache, including disk files because of the true argument, and the back/forward
     * list before running the back handling.
     */
    public void imgViewOfficialeBack(View view)
    {
        webView.clearCache(true);
        webView.clearHistory();
        onBackPressed();
    }

    /**
     * MD5 of a query-style string made of the user id and a fixed secret suffix; for user 42 the
     * hashed text begins with userId=42.
     */
    public String getToken(int userId){
        return Md5Util.md5("userId=" + userId + "&secret=YOUR_SECRET_HERE");
    }

    /**
     * evaluateJavascript needs KITKAT or later, so older devices skip both calls. User id and
     * token go only to pages whose host equals the launch URL's host, compared ignoring case;
     * String.valueOf turns a null URL into "null", whose host is null, so nothing is sent then.
     */
    public void loadInfo(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && webFragment.getWebView() != null) {
            try {
                int userId = UserAccountManager.getInstance().getUserId();
                String token = getToken(userId);

                String pageHost = Uri.parse(String.valueOf(webFragment.getWebView().getUrl())).getHost();
                if (pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(String.valueOf(webUrl)).getHost())) {
                    webFragment.getWebView().evaluateJavascript("javascript:web.setUserInfo('"+userId+"' ,'"+token+"')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                }

                // The result arrives JSON-encoded: a page returning the number 1 gives "1" and
                // shows the button, while a page returning the string "1" gives a quoted value
                // that starts with a quote mark and hides it.
                webFragment.getWebView().evaluateJavascript("javascript:web.needShare()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (StringUtils.isNullOrEmpty(s)) {
                            return;
                        }
                        if (s.startsWith("1")){
                            shareButton.setVisibility(View.VISIBLE);
                        }else{
                            shareButton.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the page for share data and, on success, fills the share fields and opens the share
     * board.
     */
    public void loadShareInfo(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && webFragment.getWebView() != null) {
            try {
                webFragment.getWebView().evaluateJavascript("javascript:web.appShare()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (StringUtils.isNullOrEmpty(s)) {
                            return;
                        }
                        // A JavaScript string comes back JSON-quoted, e.g. "{\"title\":\"a\"}";
                        // stripping the outer quotes gives {\"title\":\"a\"}, and removing every
                        // backslash below gives {"title":"a"}. This also strips any backslash
                        // inside the values.
                        String zest="";
                        if(s.startsWith("\"")){
                            zest=s.substring(1,s.length()-1);
                        }else {
                            zest=s;
                        }
                        try {
                            // URL decoding also turns each plus sign into a space before the JSON
                            // is parsed.
                            String result = URLDecoder.decode(zest);
                            String shareInterp=result.replaceAll("\\\\","");
                            JSONObject shareInfo = JSON.parseObject(shareInterp);
                            // A null parse result leaves the old share fields untouched and opens
                            // nothing; the four keys are read as strings and may be null.
                            if (shareInfo != null) {
                                shareImage = shareInfo.getString("img");
                                shareTitle = shareInfo.getString("title");
                                shareContent = shareInfo.getString("content");
                                shareUrl = shareInfo.getString("url");
                                shareWebPage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void complete() {
        initView();
    }
}
