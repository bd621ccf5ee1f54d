/*
 * Runs the launch splash screen. It shows one opening ad from the channel named by the adType
 * extra and, when loading fails, falls back at most once to another channel taken from the online
 * config. It then replaces itself with NewMainActivity. The value "csj" loads through TTAdNative
 * with an inline listener, while every other value goes through SplashAD with this activity as
 * listener. Ad callbacks, lifecycle methods and delayed handler tasks all converge on jumpToMain,
 * which ignores calls once the activity is finishing, so several paths may race to it safely. The
 * fields canJump, wasStopped and zoomedOut carry state between ad callbacks and onPause/onResume.
 */
package com.calmedor.weightrecord.ui.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.util.SpUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends YmBasicActivity implements SplashADZoomOutListener,
    View.OnClickListener {

  /** 广点通开屏广告 */
  private SplashAD splashAd;
  /** 开屏容器 */
  private ViewGroup splashContainer;
  /**
   * Receives the ad's zoom-out bitmap in jumpWhenReady after a zoom-out.
   */
  private ImageView splashHolder;
  private ConstraintLayout bottomLayout;
  /**
   * Selects the loader; on a retry it is overwritten with fallbackAdType, and onResume branches on
   * its final value.
   */
  private String adType;

  /** 是否点击过广告 */
  private boolean adClicked = false;
  /** 控制开屏页当前是否可以跳转到主页 */
  public boolean canJump = false;
  private static final int TIMEOUT = 3500;

  // 拉取广告返回失败后的最少展示时间
  private int minDisplayMillis = 2000;
  /**
   * Set by fetchSplashAd and read by onNoAD to measure how long the request has taken.
   */
  private long requestStartTime = 0;

  private static final String SKIP_TEXT_FORMAT = "点击跳过 %d";
  /**
   * Main-looper handler for every delayed jump; onDestroy clears all of its pending tasks.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // 剩余广告倒计时时间
  private long remainingAdTime;

  // 是否已播放过zoomOut动画
  private boolean zoomedOut = false;

  // 是否支持zoomOut动画
  private boolean supportZoomOut = false;

  /** 标识是否执行过onStop() */
  private boolean wasStopped = false;

  /** 背景图 */
  private ImageView bgImage;

  /** 字节开屏广告 */
  private static final String TEST_CODE_ID = "YOUR_CSJ_CODE_ID";

  private int pendingCount;

  /**
   * First eligible other channel found in onCreate; null means no retry is ever attempted.
   */
  private String fallbackAdType;
  /**
   * Cooldown in minutes, turned into milliseconds when KEY_HOME_SPLASH_TIME is written.
   */
  private int cdTime;
  private AppOnlineConfigResponse appConfig;

  @Override
  public boolean isSupportZoomOut() {
    return supportZoomOut;
  }
  /**
   * 展示广告的area结束事件回调
   */
  @Override
  public void onADDismissed() {
    // A dismissal counts as a skip only when more than a second of countdown was left and the ad
    // was not tapped. For example, a last tick of 2300 ms counts as a skip, while 800 ms does not.
    if (remainingAdTime > 1000 && !adClicked) {
      // 主动跳过广告
      AnalyticsTracker.INSTANCE.trackSimpleEvent("splash_activity_esc");
    }
    // Routed through jumpWhenReady so that a dismissal while a landing page is open does not jump
    // yet.
    jumpWhenReady();
  }

  @Override
  public void onNoAD(AdError error) {
    AnalyticsTracker.INSTANCE.trackSplashError(adType, error.getErrorCode());
    // Every error code except 4011 retries once with the fallback channel. After the switch adType
    // equals fallbackAdType, so a second failure reaches the delayed jump below.
    if (error.getErrorCode() != 4011 && fallbackAdType != null && !fallbackAdType.equals(adType)) {
      adType = fallbackAdType;
      loadAd();
      return;
    }
    // Pads the wait so the splash stays at least minDisplayMillis in total. A failure after 500 ms
    // waits 1500 ms more, while one after 2500 ms waits 0.
    long alreadyDelayMills = System.currentTimeMillis() - requestStartTime;//请求广告已经用去的时间
    long shouldDelayMills = alreadyDelayMills > minDisplayMillis ?
        0 : minDisplayMillis - alreadyDelayMills;//补足最少展示时间
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        jumpToMain();
      }
    }, shouldDelayMills);
  }

  @Override
  public void onADPresent() {

  }

  @Override
  public void onADClicked() {
    adClicked = true;
    AnalyticsTracker.INSTANCE.trackSimpleEvent("splash_activity_click");
  }

  /**
   * 倒计时回调，返回广告还将被展示的剩余时间。 因为广告的剩余展示时间没办法在拉取到广告时准确获取，我们只能在广告被展示出来后才能获取到，
   * 所以单独抽了这个接口来获取广告剩余展示时间
   *
   * @param millisUntilFinished 剩余毫秒数
   */
  @Override
  public void onADTick(long millisUntilFinished) {
    remainingAdTime = millisUntilFinished;
  }

  @Override
  public void onADExposure() {

  }

  @Override
  public void onADLoaded(long expireTimestamp) {
    bgImage.setVisibility(View.GONE);
    bottomLayout.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE);
    AnalyticsTracker.INSTANCE.trackSimpleEvent("splash_activity_show");
    // Stores the earliest time for the next home splash; with the default cdTime of 30 this is now
    // plus 1,800,000 ms.
    SpUtils.putLong("KEY_HOME_SPLASH_TIME", System.currentTimeMillis() + cdTime * 60 * 1000L);

    // Fallback that jumps after 10 seconds if no dismissal arrives; jumpToMain ignores it if the
    // activity has already finished.
    handler.postDelayed(() -> {
      jumpToMain();
    }, 10000);

  }

  @Override
  public void onZoomOut() {
    zoomedOut = true;
    jumpWhenReady();
  }

  @Override
  public void onZoomOutPlayFinish() {

  }


  /**
   * Packs the channel and config into the extras that onCreate reads back.
   */
  public static void to(Context context, String adType, AppOnlineConfigResponse appConfig) {
    Intent intent = new Intent(context,
        SplashActivity.class);
    Bundle extras = new Bundle();
    extras.putString("adType", adType);
    extras.putSerializable("appConfig", appConfig);
    intent.putExtras(extras);
    context.startActivity(intent);
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    // Only reports the click to VdsAgent; nothing navigates here.
    VdsAgent.onClick(this, v);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      final View decor = window.getDecorView();
      decor.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
          WindowInsets defaultInsets = v.onApplyWindowInsets(windowInsets);

          // Call through to onApplyWindowInsets() on the view so that the
          // insets are propagated to its children; the top inset is dropped
          // so the content draws under the status bar.
          return defaultInsets.replaceSystemWindowInsets(
              defaultInsets.getSystemWindowInsetLeft(),
              /* top */ 0,
              defaultInsets.getSystemWindowInsetRight(),
              defaultInsets.getSystemWindowInsetBottom());
        }
      });
      // Requests a fresh insets pass so that the listener above applies at once.
      ViewCompat.requestApplyInsets(decor);

      window.setStatusBarColor(
          ContextCompat.getColor(this, android.R.color.transparent));
    }
    hideSystemUi();

    setContentView(R.layout.activity_splash);
    bottomLayout = findViewById(R.id.cl_bottom);
    bgImage = (ImageView) findViewById(R.id.iv_bg);
    splashContainer = (ViewGroup) findViewById(R.id.splash_container);
    splashHolder = (ImageView) findViewById(R.id.splash_holder);
    Bundle bundle = getIntent().getExtras();

    // With no extras there is no channel or config, so the splash only waits one second before
    // leaving.
    if (bundle == null) {
      handler.postDelayed(() -> {
        jumpToMain();
      }, 1000);

    } else {
      adType = bundle.getString("adType");
      appConfig = (AppOnlineConfigResponse) bundle.getSerializable("appConfig");
      if (appConfig != null) {
        // A missing cooldown defaults to 30 minutes; if appConfig is null, cdTime stays 0 and the
        // stored time is simply now.
        if (appConfig.getCdTime() == null) {
          cdTime = 30;
        } else {
          cdTime = appConfig.getCdTime();
        }
        List<AppOnlineConfigResponse.LauncherAd> launcherAd = appConfig.getLauncherAd();
        if (launcherAd != null) {

          // Takes the first entry whose channel is non-null, differs from adType, is neither
          // "empty" nor "notinit", and has a non-zero rate. For example, with adType "csj" and
          // entries csj, empty and ylh (rate 3), the fallback is "ylh".
          for (int i = 0; i < launcherAd.size(); i++) {
            if (launcherAd.get(i).getChannelName() != null
                && !launcherAd.get(i).getChannelName().equals(adType)
                && !launcherAd.get(i).getChannelName().equals("empty")
                && !launcherAd.get(i).getChannelName().equals("notinit")
                && launcherAd.get(i).getRate() != 0) {
              fallbackAdType = launcherAd.get(i).getChannelName();
              break;
            }
          }
        }
      }

      loadAd();
    }
  }

  private void loadAd(){
    // Only the exact value "csj" uses TTAdNative; any other value, "ylh" included, fetches through
    // SplashAD with a 3000 ms fetch delay.
    if (adType.equals("csj")) {
      loadCsjAd();
    } else {
      fetchSplashAd(this, splashContainer, null,
          getAdPosId(), this, 3000);
    }
  }

  private void loadCsjAd() {
    //创建TTAdNative对象，用于调用广告请求接口
    TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    //创建开屏广告请求参数AdSlot
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(TEST_CODE_ID)
        .setImageAcceptedSize(ViewUtil.getScreenWidth(),ViewUtil.getScreenHeight()-ViewUtil.dpToPx(120.0F))
        .build();
    //请求广告，对请求回调的广告作渲染处理
    mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
      @Override
      @MainThread
      public void onError(int code, String message) {
        String errorMessage = "code:" + code + "message:" + message;
        AnalyticsTracker.INSTANCE.trackSplashError(adType, code);
        // Codes 601 and 602 never retry; any other code retries once through loadAd, after which
        // adType equals the fallback and the next error jumps.
        if (!(code == 601 || code == 602)
            && fallbackAdType != null && !fallbackAdType.equals(adType)) {
          adType = fallbackAdType;
          loadAd();
        } else {
          jumpToMain();
        }
      }

      @Override
      @MainThread
      public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
          jumpToMain();
          return;
        }
        bgImage.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE);
        //获取SplashView
        View view = ad.getSplashView();
        // The ad view replaces whatever the container held; with no view, no container or a
        // finishing activity, the splash ends instead.
        if (view != null  && splashContainer != null && !SplashActivity.this.isFinishing()) {
          splashContainer.removeAllViews();
          //把SplashView 添加到ViewGroup中
          splashContainer.addView(view);
        } else {
          jumpToMain();
        }

        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            AnalyticsTracker.INSTANCE.trackSimpleEvent("splash_activity_click");
          }

          @Override
          public void onAdShow(View view, int type) {
            AnalyticsTracker.INSTANCE.trackSimpleEvent("splash_activity_show");
            SpUtils.putLong("KEY_HOME_SPLASH_TIME", System.currentTimeMillis() + cdTime * 60 * 1000L);
          }

          @Override
          public void onAdSkip() {
            AnalyticsTracker.INSTANCE.trackSimpleEvent("splash_activity_esc");

            // This path does not use canJump: a skip or a countdown end leaves immediately.
            jumpToMain();
          }

          @Override
          public void onAdTimeOver() {
            jumpToMain();
          }
        });

        // Ten-second fallback in case neither a skip nor a time-over callback arrives.
        handler.postDelayed(() -> {
          jumpToMain();
        }, 10000);

      }

      @Override
      @MainThread
      public void onTimeout() {
        // Timeouts are recorded with code 0 and never try the fallback channel.
        AnalyticsTracker.INSTANCE.trackSplashError(adType, 0);
        jumpToMain();
      }
    }, TIMEOUT);
  }

  private boolean allPermissionsGranted(int[] grantResults) {
    boolean flag = true;
    for (int grant : grantResults) {
      // An empty result array counts as all granted.
      if (grant == PackageManager.PERMISSION_DENIED) {
        flag = false;
        break;
      }
    }
    return flag;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops every pending delayed jump so that none runs against a destroyed activity.
    handler.removeCallbacksAndMessages(null);
    if (splashContainer != null) {
      splashContainer.removeAllViews();
    }
  }

  /**
   * 拉取并展示优量汇开屏广告
   *
   * @param activity 展示广告的activity
   * @param adContainer 展示广告的容器
   * @param skipContainer 跳过按钮，可设置为null
   */
  private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
      String posId, SplashADListener adListener, int fetchDelay) {
    requestStartTime = System.currentTimeMillis();
    splashAd = new SplashAD(activity, posId, adListener, fetchDelay);

    splashAd.fetchAndShowIn(adContainer);
  }

  /** 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。当从广告落地页返回以后，
   * 才可以跳转到开发者自己的App主页；当开屏广告是App类广告时只会下载App。
   */
  private void jumpWhenReady() {
    // The first call while canJump is false only arms it; the next call, or onResume, performs the
    // jump. For example, after an ad tap, onPause clears canJump, the dismissal arms it, and
    // returning triggers onResume's jump.
    if (canJump) {
      try {
        if (zoomedOut) {
          Bitmap bitmap = splashAd.getZoomOutBitmap();
          if (bitmap != null) {
            splashHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
            splashHolder.setImageBitmap(bitmap);
          }

          // Any exception while preparing the zoom-out is only printed, and the jump below still
          // happens.
          ZoomOutHelper.getInstance().prepareZoomOut(splashAd, splashContainer.getChildAt(0), getWindow().getDecorView());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      jumpToMain();
      if (zoomedOut) {
        overridePendingTransition(0, 0);
      }
    } else {
      canJump = true;
    }
  }

  private void jumpToMain() {
    // This guard lets only the first of the competing callers start NewMainActivity.
    if (isDestroyed() || isFinishing()) {
      return ;
    }
    Intent intent = new Intent(this,
        NewMainActivity.class);
    // REORDER_TO_FRONT brings an existing NewMainActivity in the task forward instead of stacking
    // a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    if (null != getIntent() && null != getIntent().getExtras()) {
      // Passes KEY_JUMP_DATA from the launching intent on to the main screen when it is present.
      Object object = getIntent().getExtras().get("KEY_JUMP_DATA");
      if (null != object) {
        intent.putExtra("KEY_JUMP_DATA", (Serializable) object);
      }
    }
    startActivity(intent);
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // With canJump cleared, a dismissal that arrives while the activity is away only arms the
    // jump.
    canJump = false;
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Read by onResume: for "csj", coming back after a stop, such as from a landing page, goes
    // straight to the main screen.
    wasStopped = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // canJump can be true here only if jumpWhenReady armed it while paused, so the pending jump
    // runs now. Setting it afterwards lets the next dismissal jump at once.
    if ("ylh".equals(adType)) {
      if (canJump) {
        jumpWhenReady();
      }
    } else if ("csj".equals(adType)) {
      if (wasStopped) {
        jumpToMain();
      }
    }
    canJump = true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 开屏页屏蔽返回键和Home键
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 隐藏底部的导航栏和顶部的状态栏
   */
  protected void hideSystemUi() {
    View v = this.getWindow().getDecorView();
    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN);

  }

  private String getAdPosId() {
    return "YOUR_GDT_POS_ID";

  }

  @TargetApi(Build.VERSION_CODES.M)
  private void checkAndRequestPermissions() {
    // Collects each of the four permissions not yet granted; with none missing the ad is fetched,
    // otherwise they are requested under code 1024.
    List<String> lackedPermission = new ArrayList<String>();
    if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED)) {
      lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
    }

    if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED)) {
      lackedPermission.add(
          Manifest.permission.ACCESS_FINE_LOCATION);
    }

    if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED)) {
      lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED)) {
      lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 权限都已经有了，那么直接调用SDK
    if (lackedPermission.size() == 0) {
      fetchSplashAd(this, splashContainer, null,
          getAdPosId(), this, 3000);
    } else {
      // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
      String[] requestPermissions = new String[lackedPermission.size()];
      lackedPermission.toArray(requestPermissions);
      requestPermissions(requestPermissions, 1024);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The ad is fetched only for request 1024 with every result granted. Any other code or any
    // denial shows a toast, opens this app's settings page and finishes without visiting the main
    // screen.
    if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
      fetchSplashAd(this, splashContainer, null,
          getAdPosId(), this, 3000);
    } else {
      Toast toast = Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
          Toast.LENGTH_LONG);
      toast.show();
      VdsAgent.showToast(toast);

      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + getPackageName()));
      startActivity(intent);
      finish();
    }
  }
}
