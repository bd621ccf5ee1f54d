/*
 * The launch screen of the app decides which screen to show next. On creation it draws under a
 * transparent status bar. It then shows a privacy dialog until the user agrees; declining exits
 * the app, and agreeing sets up SDKs and push. Routing fetches the server config and, for a
 * logged-in user, loads the account. It then opens the main screen (possibly through a splash ad),
 * a profile or target step, the theme picker or the name screen; without a valid session it starts
 * login. The activity finishes itself directly, in openMain, or when a UserStatusEvent with status
 * 2 arrives on the EventBus it registers with.
 */
package com.calmedor.weightrecord.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.umeng.message.PushAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.UserConfigHelper;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.VerifyManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.InformationSettingActivity;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.dialog.PrivacyDialog;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.UserInfoStepFirstActivity;
import com.calmedor.weightrecord.ui.me.UserInfoStepSecondActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.skin.UserInfoSkinThemeActivity;
import com.calmedor.weightrecord.ui.splash.SplashActivity;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.VipUtils;
import com.calmedor.weightrecord.viewmodel.SplashViewModel;
import com.ly.garsadex.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends YmBasicActivity {

    private boolean autoNavigate = true;

    /**
     * Collects each of the five location, phone-state and storage permissions not yet granted.
     * With none missing it starts login at once; otherwise it requests only the missing ones under
     * request code 1024, and onRequestPermissionsResult continues from there. checkSelfPermission
     * and requestPermissions need API 23.
     */
    @TargetApi(23)
    private void checkAndRequestPermissions() {
        List<String> permissions = new ArrayList<>();
        //判断是否开启定位权限
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.size() == 0) {
            VerifyManager.getInstance(MainApplication.mContext).startLogin();
        } else {
            String arr[] = new String[permissions.size()];
            requestPermissions(permissions.toArray(arr), 1024);
        }
    }

    /**
     * Used when the account has no social name. An empty nickname goes straight to the name
     * screen. Otherwise the server checks the nickname on an IO thread and the answer is handled
     * on the main thread. true copies the nickname into the social name and walks the same step
     * order as checkLoginAndRoute; false or an error goes to the name screen. Every path posts
     * status 2 so onLoginStatusEvent closes this screen.
     */
    private void routeByUserInfo(UserBaseModel user, boolean isHasTargetPlan, SettingBean settingBean) {

        if (TextUtils.isEmpty(user.getNickName())) {
            InformationSettingActivity.Companion.launch(UiManager.getInstance().getTopActivity());
            EventBus.getDefault().post(new EventModels.UserStatusEvent(2, user));
        } else {
            new UserRepository().checkSocialName(user.getNickName())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(@org.jetbrains.annotations.NotNull Boolean aBoolean) {
                            if (aBoolean) {

                                user.setSocialName(user.getNickName());
                                // A sex, birth year or height that is null or 0 counts as missing,
                                // so the first profile step is shown before anything else.
                                if (user.getSex() == null || user.getSex() == 0 || user.getYear() == null || user.getYear() == 0 || user.getHeight() == null || user.getHeight() == 0) {
                                    UserInfoStepFirstActivity.to(UiManager.getInstance().getTopActivity(), true);
                                } else if (!isHasTargetPlan) {
                                    UserInfoStepSecondActivity.to(UiManager.getInstance().getTopActivity(), true);
                                } else {
                                    // A theme of 0 opens the theme picker. Any other value is
                                    // saved, applied, and setFinishInfoStep is called before the
                                    // main screen is restarted.
                                    if (settingBean.getAppTheme() == 0) {
                                        UserInfoSkinThemeActivity.toActivity(UiManager.getInstance().getTopActivity(), true);
                                    } else {
                                        AccountPrefs.setAppTheme(settingBean.getAppTheme());
                                        SkinThemeManager.Companion.getLazyInstance().setTheme(settingBean.getAppTheme());
                                        AccountPrefs.setFinishInfoStep();
                                        NewMainActivity.restart(UiManager.getInstance().getTopActivity());
                                    }


                                }
                            } else {
                                InformationSettingActivity.Companion.launch(UiManager.getInstance().getTopActivity());

                            }
                            // Posted after both branches, so the welcome screen closes once the
                            // next screen is launched, whichever screen that is.
                            EventBus.getDefault().post(new EventModels.UserStatusEvent(2, user));

                        }

                        @Override
                        public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                            // A failed check falls back to the name screen and still posts status
                            // 2, so this screen does not stay behind it.
                            InformationSettingActivity.Companion.launch(UiManager.getInstance().getTopActivity());
                            EventBus.getDefault().post(new EventModels.UserStatusEvent(2, user));

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Returns false at the first DENIED entry; an empty array returns true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private Boolean hasInitialInfo() {
        return AccountPrefs.isFinishInfoStep();
    }

    /**
     * The server config is fetched first, whether or not a session exists. A logged-in user's info
     * is loaded; a null user, a load error or no session all start login instead. On the login
     * paths this screen stays open until onLoginStatusEvent closes it.
     */
    private void checkLoginAndRoute() {
        UserConfigHelper.Companion.getSingleton().fetchServerConfig();
        if (UserAccountManager.getInstance().isLogin()) {
            UserAccountManager
                    .getInstance()
                    .loadUserInfo()
                    .subscribe(new HttpErrorObserver<UserBaseModel>(MainApplication.mContext) {
                        @Override
                        public void onNext(UserBaseModel user) {
                            if (user != null) {
                                // Users past the info steps go to jumpToMain, which returns before
                                // finish() because openMain finishes after starting its screen.
                                if (hasInitialInfo()) {
                                    LogUtils.log("已登录通过初始化信息");
                                    jumpToMain();
                                    // closed by jumpToMain once the splash channel is known
                                    return;

                                } else {
                                    LogUtils.log("user:" + user.toString());
                                    SettingBean settingBean = UserAccountManager
                                            .getInstance()
                                            .getSettings();
                                    String userTarget = settingBean.getUserTargetList();
                                    LogUtils.log("userTarget:" + userTarget);
                                    boolean isHasTargetPlan = false;
                                    // A stored target list counts as a plan only if its first
                                    // entry has both a start and a target weight. Without a stored
                                    // list, a plan is built from the account's initial weight, or
                                    // failing that from the latest chart record.
                                    if (!StringUtils.isEmptyJsonArray(userTarget)) {
                                        List<UserTargetPlanBean> list = JSON
                                                .parseArray(settingBean.getUserTargetList(),
                                                        UserTargetPlanBean.class);
                                        if (list != null && list.size() > 0) {
                                            if (list.get(0).getStartWeight() != null && list.get(0).getTargetWeight() != null) {
                                                isHasTargetPlan = true;
                                            }
                                        }

                                    } else {

                                        // Example: initialWeight 70.5, no initial date,
                                        // targetWeight 60. The start date comes from the last
                                        // chart, or today if there is none. A one-entry plan (70.5
                                        // to 60) is saved into the settings, and isHasTargetPlan
                                        // becomes true. With targetWeight 0 only the initial
                                        // weight is stored, no plan is saved, and the second step
                                        // is shown.
                                        Float initialWeight = user.getInitialWeight();
                                        Integer initDateNum = user.getInitialWeightDateNum();
                                        float targetWeight = settingBean.getTargetWeight();
                                        if (initialWeight != null && initialWeight != 0.0f) {
                                            AccountPrefs.setInitWeight(String.valueOf(initialWeight));
                                            UserTargetPlanBean planBean = new UserTargetPlanBean();
                                            // The start date is taken first from the account's
                                            // initial date number, then from the latest chart's
                                            // date, then from today.
                                            if (initDateNum != null) {
                                                planBean.setStartDateNum(initDateNum);
                                            } else {
                                                WeightChart newChart = WeightDb.getInstance(MainApplication.mContext).getLastUpdatedChart();
                                                if (newChart == null) {
                                                    planBean.setStartDateNum(DateUtil.dateToDateNum(new Date()));
                                                } else {
                                                    planBean.setStartDateNum(newChart.getDateNum());
                                                }
                                            }
                                            planBean.setStartWeight(initialWeight);
                                            planBean.setUserId(user.getUserId());
                                            // The plan is written to the settings and preferences
                                            // only when a target weight exists; a start weight
                                            // alone is not enough.
                                            if (targetWeight != 0) {
                                                planBean.setTargetWeight(targetWeight);
                                                AccountPrefs.setTargetWeight(targetWeight);

                                                ArrayList<UserTargetPlanBean> plans = new ArrayList<>();
                                                plans.add(planBean);
                                                settingBean.setUserTargetList(JSON.toJSONString(plans));
                                                AppPreferences.saveUserSetting(settingBean, UserAccountManager.getInstance().getUserId());
                                            }
                                            if (targetWeight != 0) {
                                                isHasTargetPlan = true;
                                            }

                                        } else {
                                            // No usable initial weight: the latest chart's weight
                                            // becomes the start weight. With no chart at all,
                                            // nothing is stored and no plan exists.
                                            WeightChart newChart = WeightDb.getInstance(MainApplication.mContext).getLastUpdatedChart();
                                            if (newChart != null) {
                                                AccountPrefs.setInitWeight(String.valueOf(newChart.getWeight()));
                                                UserTargetPlanBean planBean = new UserTargetPlanBean();
                                                // Here too the account's initial date wins over the
                                                // chart's own date.
                                                if (initDateNum == null) {
                                                    planBean.setStartDateNum(newChart.getDateNum());
                                                } else {
                                                    planBean.setStartDateNum(initDateNum);
                                                }

                                                planBean.setStartWeight(newChart.getWeight());
                                                planBean.setUserId(user.getUserId());
                                                if (targetWeight != 0) {
                                                    planBean.setTargetWeight(targetWeight);
                                                    AccountPrefs.setTargetWeight(targetWeight);
                                                    ArrayList<UserTargetPlanBean> plans = new ArrayList<>();
                                                    plans.add(planBean);
                                                    settingBean.setUserTargetList(JSON.toJSONString(plans));
                                                    AppPreferences.saveUserSetting(settingBean, UserAccountManager.getInstance().getUserId());
                                                }

                                            }
                                            // The same condition under which the plan above was
                                            // saved.
                                            if (newChart != null && targetWeight != 0) {
                                                isHasTargetPlan = true;
                                            }
                                        }
                                    }
                                    // A non-empty social name is routed here synchronously. An
                                    // empty one is handed to routeByUserInfo, which closes this
                                    // screen through the event, hence the return that skips
                                    // finish().
                                    if (!TextUtils.isEmpty(user.getSocialName())) {
                                        if (user.getSex() == null || user.getSex() == 0 || user.getYear() == null || user.getYear() == 0 || user.getHeight() == null || user.getHeight() == 0) {
                                            UserInfoStepFirstActivity.to(UiManager.getInstance().getTopActivity(), true);
                                        } else if (!isHasTargetPlan) {
                                            UserInfoStepSecondActivity.to(UiManager.getInstance().getTopActivity(), true);
                                        } else {

                                            // Same theme rule as routeByUserInfo, but the main
                                            // screen is opened with toTop rather than restart.
                                            if (settingBean.getAppTheme() != 0) {
                                                AccountPrefs.setAppTheme(settingBean.getAppTheme());
                                                SkinThemeManager.Companion.getLazyInstance().setTheme(settingBean.getAppTheme());
                                                AccountPrefs.setFinishInfoStep();
                                                NewMainActivity.toTop(UiManager.getInstance().getTopActivity());
                                            } else {
                                                UserInfoSkinThemeActivity.toActivity(UiManager.getInstance().getTopActivity(), true);
                                            }


                                        }
                                    } else {
                                        // finished later through the login status event
                                        routeByUserInfo(user, isHasTargetPlan, settingBean);
                                        return;
                                    }
                                }

                                // Reached after synchronous routing for users who have not
                                // finished the info steps, so back does not return to the welcome
                                // screen.
                                finish();
                            } else {
                                VerifyManager
                                        .getInstance(MainApplication.mContext)
                                        .startLogin();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            VerifyManager
                                    .getInstance(MainApplication.mContext)
                                    .startLogin();
                        }
                    });
        } else {
            VerifyManager
                    .getInstance(MainApplication.mContext)
                    .startLogin();
        }
    }

    /**
     * Agreeing stores PRIVACY_AGREE, so onCreate skips the dialog on later launches, then
     * initialises the SDKs, reports the push app start and continues to routing. Declining exits
     * through UiManager and finishes every tracked activity.
     */
    private void handlePrivacyResult(Boolean result) {
        if (result) {
            //初始化SDK
            SpUtils.putBoolean("PRIVACY_AGREE", true);
            MainApplication.getCurApplication().initSdk();
            //集成push注册检查
            PushAgent.getInstance(this).onAppStart();
            checkLoginAndRoute();

        } else {
            //App退出
            LogUtils.log("appExitProcess");
            UiManager.getInstance().exitApp(UiManager.getInstance().getTopActivity());
            UiManager.getInstance().finishAllActivities();

        }
    }

    /**
     * The result arrives through the listener. The key listener consumes the back key, so the
     * dialog can only be closed through its own choices. It is attached after show() and still
     * applies to later key events.
     */
    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setResultListener((result) -> handlePrivacyResult(result));
        privacyDialog.show();
        privacyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * The guard matters because this also runs from the asynchronous user-info callback, when the
     * screen may already be closing.
     */
    private void jumpToMain() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The cold-start splash ad: none for a VIP; otherwise on the channel that the online
        // config gives this device (none: straight to the main screen).
        if (VipUtils.shouldShowAd()) {
            // The view model is scoped to this activity. Observing before requesting ensures the
            // channel for request 513 reaches openMain, where a null channel means no splash.
            SplashViewModel splash = new ViewModelProvider(this, new ViewModelFactory()).get(SplashViewModel.class);
            splash.getChannelName().observe(this, this::openMain);
            splash.getSplashChannel(513);
        } else {
            openMain(null);
        }
    }

    /**
     * Opens the main screen with REORDER_TO_FRONT, so an existing instance is brought forward
     * instead of stacked. A KEY_JUMP_DATA extra from the launch intent is carried over.
     */
    private void openMain(String adChannel) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Object jumpData = getIntent().getExtras().get("KEY_JUMP_DATA");
            if (jumpData != null) {
                intent.putExtra("KEY_JUMP_DATA", (Serializable) jumpData);
            }
        }
        // The same intent, with its flags and jump data, is retargeted at the splash screen, which
        // also receives the ad channel and the current online config.
        if (adChannel != null) {
            // the splash as SplashActivity.to starts it, passing the payload on to the main screen
            intent.setClass(this, SplashActivity.class).putExtra("adType", adChannel)
                    .putExtra("appConfig", UserConfigHelper.Companion.getSingleton().getAppOnlineConfig());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        // BROUGHT_TO_FRONT marks a relaunch of an already running task. With a top activity
        // present, setup, the privacy check and routing are all skipped and the user goes straight
        // to main, so EventBus is not registered on this path.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Activity activity = UiManager.getInstance().getTopActivity();
            if (activity != null) {
                jumpToMain();
                return;
            }
        }
        // EventBus rejects a second registration of the same subscriber, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //Android版本是5.0或以上，则设置透明状态栏沉浸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();

            // Default handling runs first, then the top system inset is zeroed while left, right
            // and bottom are kept, so content draws under the transparent status bar.
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Requests an insets pass so the listener takes effect immediately.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        // Until the user has agreed, the dialog gates everything; after that, push start and
        // routing run directly.
        if (!SpUtils.getBoolean("PRIVACY_AGREE")) {
            showPrivacyDialog();

        } else {
            PushAgent.getInstance(this).onAppStart();

            checkLoginAndRoute();


        }

    }


    /**
     * Unregistering stops the bus from holding this finished activity and delivering events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread whatever thread posts it, and only between registration in
     * onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent loginStatusEvent) {
        // Only status 2 closes this screen. It ends the route that went to login: the config that
        // checkLoginAndRoute could not fetch logged out is fetched now that the user is logged in.
        if (loginStatusEvent.getStatus() == 2) {
            UserConfigHelper.Companion.getSingleton().fetchServerConfig();
            finish();
        }
    }

    /**
     * Only request code 1024 with every permission granted starts login. Example: results
     * [GRANTED, DENIED] fail the check. Any other code or any denial shows a toast asking for the
     * permissions, opens this package's app-details settings and closes the welcome screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            VerifyManager.getInstance(MainApplication.mContext).startLogin();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            WelcomeActivity.this.finish();
        }
    }


}
