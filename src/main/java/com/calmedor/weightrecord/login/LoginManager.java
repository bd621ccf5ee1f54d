/*
 * Drives sign-in through WeChat or QQ via a social SDK, whose callbacks land on this single shared
 * instance, and then sets up the signed-in account locally. The SDK callback builds a
 * ThirdpartyInfo and exchanges it with the server for a user model. onLoginSuccess stores that
 * user and starts several independent syncs: weights, body girths, contrast photos, tags, habits,
 * sign cards and settings. It then routes the user to an onboarding screen or the main screen.
 * Three step flags in stepStates gather completion of the user load, weight sync and sign-card
 * download, and checkAllStepsDone reports the moment all three are set. The logout paths reset
 * preferences, the account and the skin, then delete the old user's rows from local tables,
 * reporting outcomes over EventBus.
 */
package com.calmedor.weightrecord.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels.ChangeEvent;
import com.calmedor.weightrecord.common.EventModels.SignStatusEvent;
import com.calmedor.weightrecord.common.EventModels.UnRegisterResult;
import com.calmedor.weightrecord.common.EventModels.UnionLoginInfo;
import com.calmedor.weightrecord.common.EventModels.UserStatusEvent;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.WeightBean;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.Fat;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.BodyGirthApi;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.LoginStateStore;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.calmedor.weightrecord.db.UserTargetProgressDao;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.table.CustomExerciseDetail;
import com.calmedor.weightrecord.db.table.CustomFoodDetail;
import com.calmedor.weightrecord.repository.BaseRepository;
import com.calmedor.weightrecord.repository.HabitRepository;
import com.calmedor.weightrecord.repository.HomeDataMerger;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.login.loginbyphone.ui.InformationSettingActivity;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.me.UserInfoStepFirstActivity;
import com.calmedor.weightrecord.ui.me.UserInfoStepSecondActivity;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.skin.UserInfoSkinThemeActivity;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.youzan.androidsdk.YouzanSDK;
import com.fenvatia.library.util.ResultCallback;
import com.ly.garsadex.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance serves as the SDK auth callback, so onlyAuth and listener hold whatever
 * the latest authQq, authWeChat or setListener call stored. A second auth request started before
 * the first completes would overwrite onlyAuth for both callbacks.
 */
public class LoginManager implements UMAuthListener {

    /**
     * Created lazily by getInstance and never replaced, so the first context passed in is the one
     * every later caller shares.
     */
    private static LoginManager instance;
    private String TAG = "jdoe" + " + LoginManager";
    /**
     * Written by authWeChat and authQq before the SDK request and read in onComplete; when true,
     * the callback posts only the union id and name as a UnionLoginInfo and no server login
     * happens.
     */
    private boolean onlyAuth = false;
    /**
     * The context from the first getInstance call, used for toasts, the SDK handle, VerifyManager
     * and the store SDK logout.
     */
    private Context context;
    /**
     * Optional; when null, the auth and login outcomes are reported only through EventBus and
     * toasts, and loginWithThirdParty skips quitLoginPage.
     */
    private LoginListener listener;

    /**
     * Keys into stepStates; checkAllStepsDone needs all three set to true before it posts its
     * status event.
     */
    public static final int STEP_USER_LOADED = 1;
    public static final int STEP_WEIGHT_SYNCED = 2;
    public static final int STEP_PRESET_SYNCED = 3;

    /**
     * Cleared and refilled on each onLoginSuccess: the user step is set at once, the weight step
     * on every outcome of checkUserInfo or syncWeightData, and the preset step when the sign-card
     * download calls back.
     */
    private final SparseArray<Boolean> stepStates = new SparseArray<>();

    /**
     * Private so instances come only from getInstance.
     */
    private LoginManager(Context context) {
        this.context = context;
    }

    /**
     * Despite its name, this runs the default weight-tag sync with true on a new thread; the
     * emitted value is ignored and errors are only printed, so login never waits on it.
     */
    private void syncHabits(){
        new WeightTagRepository().syncDefaultTags(true)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean weightTags) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Used when the account has no social name. An empty nickname or a new-user flag of 1 goes
     * straight to InformationSettingActivity. Otherwise the server is asked whether the nickname
     * may become the social name. A yes adopts it and continues with the same profile routing as
     * onLoginSuccess; a no or an error falls back to InformationSettingActivity. Every branch
     * posts UserStatusEvent(2, user), including the first, which posts without waiting on the
     * server.
     */
    private void navigateAfterInfoCheck(UserBaseModel user, boolean needTarget, SettingBean settingBean) {
        if (TextUtils.isEmpty(user.getNickName()) || user.getNewUser() == 1) {
            InformationSettingActivity.launch(getCurrentActivity());
            EventBus.getDefault().post(new UserStatusEvent(2, user));
        } else {
            new UserRepository().checkSocialName(user.getNickName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Boolean>() {

                        @Override
                        public void onNext(@org.jetbrains.annotations.NotNull Boolean aBoolean) {
                            if (aBoolean) {
                                // Only the in-memory model is changed here; this method makes no
                                // save call afterwards.
                                user.setSocialName(user.getNickName());
                                // Any of sex, birth year or height being null or 0 sends the user
                                // to the first info step. For example, sex 2 with a year set but a
                                // null height still lands there.
                                if (user.getSex() == null || user.getSex() == 0 || user.getYear() == null
                                        || user.getYear() == 0 || user.getHeight() == null || user.getHeight() == 0) {
                                    UserInfoStepFirstActivity.to(LoginManager.getCurrentActivity(), true);
                                } else {
                                    // Profile complete: with no usable target plan go to the
                                    // second step; with a plan but theme 0 go to the theme picker;
                                    // otherwise apply the stored theme, mark onboarding finished
                                    // and restart the main screen.
                                    if (!needTarget) {
                                        UserInfoStepSecondActivity.to(LoginManager.getCurrentActivity(), true);
                                    } else if (settingBean.getAppTheme() == 0) {
                                        UserInfoSkinThemeActivity.toActivity(LoginManager.getCurrentActivity(), true);
                                    } else {
                                        AccountPrefs.setAppTheme(settingBean.getAppTheme());
                                        SkinThemeManager.Companion.getLazyInstance().setTheme(settingBean.getAppTheme());
                                        AccountPrefs.setFinishInfoStep();
                                        NewMainActivity.restart(LoginManager.getCurrentActivity());
                                    }
                                }
                            } else {
                                InformationSettingActivity.launch(LoginManager.getCurrentActivity());
                            }
                            // Posted after whichever screen was launched, so listeners see the
                            // user once routing has been chosen.
                            EventBus.getDefault().post(new UserStatusEvent(2, user));
                        }

                        @Override
                        public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                            InformationSettingActivity.launch(LoginManager.getCurrentActivity());
                            EventBus.getDefault().post(new UserStatusEvent(2, user));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Returns the top activity tracked by UiManager. When that is null, it scans the framework's
     * activity records through reflection and returns the first one whose paused flag is false.
     * With several unpaused records, the map's iteration order decides which wins. If nothing
     * qualifies, or one of the caught reflection exceptions occurs, it prints the error and
     * returns null. Callers here pass the result straight into screen launch methods.
     */
    public static Activity getCurrentActivity() {
        Activity currentActivity = UiManager.getInstance().getTopActivity();
        if (currentActivity != null) {
            return currentActivity;
        }
        // fallback反射获取（兼容回退方案）
        try {
            // The framework class, its static accessor and the private activities map are all
            // looked up by name, so any of these lookups can throw and fall through to the
            // catches.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // A record counts as the current activity as soon as it is found not paused; the
                // remaining records are not examined.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Reached when no record is unpaused or reflection failed.
        return null;
    }

    /**
     * Double-checked creation: the context argument is used only on the very first call and
     * ignored afterwards.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null)
                    instance = new LoginManager(context);
            }
        }

        return instance;
    }

    /**
     * Exchanges the third-party identity for a server user. WeChat uses the openid-based request
     * and QQ the unionid-based one; any other media sends nothing, so neither observer callback
     * runs. Results are delivered on the main thread. Success records the login type, notifies the
     * listener and hands off to onLoginSuccess; failure notifies the listener, shows a toast and
     * posts UserStatusEvent(3).
     */
    private void loginWithThirdParty(ThirdpartyInfo info, SHARE_MEDIA shareMedia) {
        DisposableObserver<HttpResponse<UserBaseModel>> observer = new DisposableObserver<HttpResponse<UserBaseModel>>() {

            @Override
            public void onNext(HttpResponse<UserBaseModel> userBaseModelHttpResponse) {
                // Only QQ posts UserStatusEvent(1) here; the WeChat path already posted it in
                // onComplete before calling this method, so each media posts it once.
                if (shareMedia == SHARE_MEDIA.QQ) {
                    LoginStateStore.setLoginState("login_by_qq");
                    EventBus.getDefault().post(new UserStatusEvent(1));

                } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    LoginStateStore.setLoginState("login_by_wechat");
                }
                if (listener != null) {
                    listener.onSuccess();
                    // The login page is closed here only when a listener is registered;
                    // onLoginSuccess closes it again once the settings fetch succeeds.
                    VerifyManager.getInstance(context).quitLoginPage();
                }
                UserBaseModel userBase = userBaseModelHttpResponse.getData();
                // The info is passed along so that onLoginSuccess can fill in an empty avatar or
                // nickname from the third-party profile.
                onLoginSuccess(userBase, info);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure();
                }
                LogUtils.e(TAG, " 登录失败 " + e);
                Toast.makeText(context, "登陆失败，请重试", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new UserStatusEvent(3));
            }

            @Override
            public void onComplete() {

            }
        };
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            new UserRepository()
                    .loginThirdPartyWithOpenId(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            new UserRepository()
                    .loginThirdPartyWithUnionId(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }


    }

    /**
     * Only the contrast-photo sync is returned; syncWeightData runs it as its last stage when
     * notifyEvents is true.
     */
    private ObservableSource<Boolean> syncCloudData() {
        ObservableSource<Boolean> syncPhotoObservable = new HomeDataMerger().syncContrastPhotos();
        return syncPhotoObservable;
    }

    /**
     * Copies locally stored profile values into the outgoing info, but only the usable ones.
     * Height, sex and year must be non-null and above 0, and the initial weight must be non-empty.
     * The initial weight date number needs only to be non-null, so 0 is copied.
     */
    private void fillThirdPartyInfo(ThirdpartyInfo data) {
        Integer height = AccountPrefs.getHeight();
        Integer initWeightDateNum = AccountPrefs.getInitWeightDateNum();
        String initWeight = AccountPrefs.getInitWeight();

        Integer sex = AccountPrefs.getSex();
        Integer year = AccountPrefs.getYear();

        if (initWeightDateNum != null) {
            data.setInitialWeightDateNum(initWeightDateNum);
        }

        if (StringUtils.isNotNullOrEmpty(initWeight)) {
            data.setInitialWeight(initWeight);
        }

        if (height != null && height > 0) {
            data.setHeight(height);
        }

        if (sex != null && sex > 0) {
            data.setSex(sex);
        }
        if (year != null && year > 0) {
            data.setYear(year);
        }

    }

    /**
     * Decides whether the server weight list must be pulled for this user. True hands off to
     * syncWeightData with events on, which sets the weight step when it finishes. False or an
     * error marks the weight step done right away, so a failed check does not block
     * checkAllStepsDone.
     */
    private void checkUserInfo(UserBaseModel user) {
        TargetDaysCalculator daysCalculator = new TargetDaysCalculator();
        daysCalculator.needSyncWeight(user.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean == true) {
                            syncWeightData(user, true);
                        } else {
                            stepStates.put(STEP_WEIGHT_SYNCED, true);
                            checkAllStepsDone();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stepStates.put(STEP_WEIGHT_SYNCED, true);
                        checkAllStepsDone();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers the user with the analytics SDKs and returns early for a null user or user id 0.
     * For user id 42 with sex 2, the unique id becomes "42" and the people variables hold the
     * social name plus xb_sex "F". Sex 1 maps to "M", and any other sex leaves xb_sex out. A
     * JSONException is swallowed and the unique id stays set.
     */
    public static void reportUserToAnalytics(UserBaseModel userBase) {
        if (userBase == null || userBase.getUserId() == 0) {
            return;
        }
        try {
            com.bytedance.applog.AppLog.setUserUniqueID(String.valueOf(userBase.getUserId()));
            JSONObject userInfo = new JSONObject();
            userInfo.put("nickName", userBase.getSocialName());
            if (userBase.getSex() != null && userBase.getSex() == 1) {
                userInfo.put("xb_sex", "M");
            } else if (userBase.getSex() != null && userBase.getSex() == 2) {
                userInfo.put("xb_sex", "F");
            }
            AnalyticsTracker.INSTANCE.setPeopleVariables(userInfo);
        } catch (JSONException e) {
            e.getMessage();
        }

    }

    /**
     * Signs out and wipes local data for the account that was signed in. It logs out of the store
     * SDK, resets account preferences, and reads the current user before the account logout so the
     * captured object can supply the id for the deletes. It then resets home data, body girths,
     * the sign status and the skin. Finally it saves the user locally, deletes that user's rows
     * and resets the weight and menstruation preferences, posting UnRegisterResult(true). An
     * exception thrown during the synchronous part posts UnRegisterResult(false).
     */
    public void logoutAndClearData() {
        try {
            YouzanSDK.userLogout(context);
            UserRepository userRepository = new UserRepository();
            AccountPrefs.resetUser();
            final UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
            AnalyticsTracker.INSTANCE.setup();
            UserAccountManager.getInstance().logout();
            HomeDataManager.getInstance().reload();
            new BodyGirthDaoHelper().clear();
            // Posted sticky, so a subscriber that registers later still receives the signed-out
            // sign status.
            EventBus.getDefault().postSticky(new SignStatusEvent(4));
            AppPreferences.setSignTime(0);
            SpUtils.putInt("KEY_ANALYSIS_MODEL_DATENUM", 0);
            HomeDataManager.getInstance().resetUnreadCount();
            // Only a current skin with id 99999999 is replaced, by the skin from createSkin(0),
            // and the main background is told to redraw; any other skin is kept.
            if (SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinId() == 99999999) {
                SkinBean skinBean = SkinManager.getInstance(MainApplication.mContext).createSkin(0);
                SkinManager.getInstance(MainApplication.mContext).saveCurrentSkin(skinBean);
                WeightChangeManager.getInstance().notifyMainBackgroundChanged();
            }
            userRepository.saveUserLocal(user)
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            LogUtils.log("jdoe", "delectUser " + aBoolean);
                            // Each delete is keyed by the captured user's id in that table's user
                            // column; a SQLException thrown here ends the stream with an error,
                            // skipping the later deletes and the preference resets.
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserTargetProgress.class).executeRawNoArgs("delete from  table_04 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth.class).executeRawNoArgs("delete from  table_05 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class).executeRawNoArgs("delete from  WeightChart where  User = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightTag.class).executeRawNoArgs("delete from  table_02 where  c_04 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class).executeRawNoArgs("delete from  table_09 where  c_14 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitBean.class).executeRawNoArgs("delete from  table_08 where  c_11 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean.class).executeRawNoArgs("delete from  table_11 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail.class).executeRawNoArgs("delete from  table_12 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail.class).executeRawNoArgs("delete from  table_13 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat.class).executeRawNoArgs("delete from  table_15 where  c_06 = " + user.getUserId());

                            // Zero here, set after a successful weight sync in syncWeightData,
                            // likely lets the next login treat weights as not yet synced.
                            AppPreferences.setWeightTime(0);

                            // Menstruation day and cycle go back to -1 and the forecast flag back
                            // to true; unregisterUser leaves these three untouched.
                            AppPreferences.setMenstruationDay(-1);
                            AppPreferences.setMenstruationCycle(-1);
                            AppPreferences.setMenstruationForecast(true);
                            return Observable.just(true);
                        }
                    }).subscribe(aBoolean -> {
                EventBus.getDefault().post(new UnRegisterResult(aBoolean));
            });
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new UnRegisterResult(false));
        }
    }

    /**
     * Uploads the signed-in user's unfinished target-progress rows and returns at once when nobody
     * is logged in. An empty query result emits true without a network call. Otherwise the rows
     * are serialized as one JSON array and sent, and a result code of 0 counts as success. On
     * true, a raw update sets c_07 to 1 in table_04, ignoring any SQLException. Errors are dropped
     * silently.
     */
    public void uploadTargetProgress() {
        if (!UserAccountManager.getInstance().isLogin()) {
            return;
        }
        UserTargetProgressDao targetProgressDao = new BaseRepository() {
        }.getDao(MainApplication.mContext, UserTargetProgressDao.class);

        targetProgressDao.queryUnfinishedByUserId(UserAccountManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<UserTargetProgress>, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(List<UserTargetProgress> userTargetProgresses) throws Exception {
                        if (userTargetProgresses.size() == 0) {
                            return Observable.just(true);
                        }

                        String data = JSON.toJSONString(userTargetProgresses);

                        return new BaseRepository() {
                        }.getApi(ApiService.class)
                                .saveTargetProgress(UserAccountManager.getInstance().getUserId(), data)
                                .map(new Function<HttpResponse, Boolean>() {
                                    @Override
                                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                                        // Only code 0 maps to true; any other code emits false and
                                        // the local update below is skipped.
                                        return httpResponse.getResult().getCode() == 0;
                                    }
                                });
                    }
                })
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean == true) {
                            try {
                                WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserTargetProgress.class).executeRawNoArgs("update table_04 set c_07 = 1");
                            } catch (SQLException e) {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * onlyAuth must be stored before the request because the SDK's onComplete reads it to choose
     * between posting union info and a full login. The config asks the SDK to authorize before
     * fetching the user profile.
     */
    public void authWeChat(Activity activity, boolean onlyAuth) {
        this.onlyAuth = onlyAuth;
        UMShareAPI shareAPI = UMShareAPI.get(context);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        shareAPI.setShareConfig(config);
        shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
    }

    /**
     * A full login, not an auth-only request, so onComplete goes on to the server exchange.
     */
    public void loginWeChat(Activity activity) {
        LogUtils.log("WXLogin");
        authWeChat(activity, false);
    }

    /**
     * SparseArray.get with a default of false treats a missing key as not done. For example, with
     * the user loaded and weights synced but sign cards still downloading, nothing is posted. Once
     * the download callback sets the preset step, this call posts UserStatusEvent(10).
     */
    public void checkAllStepsDone() {
        if (stepStates.get(STEP_USER_LOADED, false)
                && stepStates.get(STEP_PRESET_SYNCED, false)
                && stepStates.get(STEP_WEIGHT_SYNCED, false)) {
            EventBus.getDefault().post(new UserStatusEvent(10));
        }
    }

    /**
     * Signs out the current account the same way as logoutAndClearData and deletes that account's
     * rows, keyed by currentUser rather than the argument. After the deletes emit, it runs
     * onLoginSuccess with the passed user and posts SignStatusEvent(5). The menstruation
     * preferences are not reset here. Errors from the save-and-delete stream are dropped, and in
     * that case the passed user is never signed in.
     */
    public void unregisterUser(UserBaseModel user) {
        UserRepository userRepository = new UserRepository();
        AccountPrefs.resetUser();
        final UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
        AnalyticsTracker.INSTANCE.setup();
        UserAccountManager.getInstance().logout();
        HomeDataManager.getInstance().reload();
        new BodyGirthDaoHelper().clear();
        EventBus.getDefault().postSticky(new SignStatusEvent(4));
        AppPreferences.setSignTime(0);
        SpUtils.putInt("KEY_ANALYSIS_MODEL_DATENUM", 0);
        HomeDataManager.getInstance().resetUnreadCount();
        if (SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinId() == 99999999) {
            SkinBean skinBean = SkinManager.getInstance(MainApplication.mContext).createSkin(0);
            SkinManager.getInstance(MainApplication.mContext).saveCurrentSkin(skinBean);
            WeightChangeManager.getInstance().notifyMainBackgroundChanged();
        }
        userRepository.saveUserLocal(currentUser)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        LogUtils.log("jdoe", "delectUser " + aBoolean);
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserTargetProgress.class).executeRawNoArgs("delete from  table_04 where  c_02 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth.class).executeRawNoArgs("delete from  table_05 where  c_02 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class).executeRawNoArgs("delete from  WeightChart where  User = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightTag.class).executeRawNoArgs("delete from  table_02 where  c_04 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class).executeRawNoArgs("delete from  table_09 where  c_14 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitBean.class).executeRawNoArgs("delete from  table_08 where  c_11 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean.class).executeRawNoArgs("delete from  table_11 where  c_02 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail.class).executeRawNoArgs("delete from  table_12 where  c_02 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail.class).executeRawNoArgs("delete from  table_13 where  c_02 = " + currentUser.getUserId());
                        WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat.class).executeRawNoArgs("delete from  table_15 where  c_06 = " + currentUser.getUserId());

                        AppPreferences.setWeightTime(0);
                        return Observable.just(true);
                    }
                }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Passing null info means no avatar or nickname is filled from third-party data
                // and updateUserInfoOnly stays false.
                onLoginSuccess(user, null);
                EventBus.getDefault().post(new SignStatusEvent(5));

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * True whenever UserAccountManager holds a current user, whatever its fields contain.
     */
    public boolean isLoggedIn() {
        final UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
        return currentUser != null;
    }

    /**
     * Pulls the server weight list for the user and stores it, then, only when notifyEvents is
     * true, uploads body girths and syncs contrast photos. Results come back on the main thread. A
     * true result records the sync time in seconds, for example millis 5,000,999 becomes 5000, and
     * posts event 6 when notifyEvents is set; false posts event 7. Success, false and error all
     * mark the weight step done and recheck completion.
     */
    public void syncWeightData(UserBaseModel userBaseModel, boolean notifyEvents) {
        TargetDaysCalculator daysCalculator = new TargetDaysCalculator();
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean success) {
                if (success == true) {
                    AppPreferences.setWeightTime((int) (System.currentTimeMillis() / 1000));
                    if (notifyEvents) {
                        UserStatusEvent changeEvent = new UserStatusEvent(6);
                        changeEvent.setChangeRow(1);
                        EventBus.getDefault().post(changeEvent);
                    }
                } else {
                    EventBus.getDefault().post(new UserStatusEvent(7));
                }
                stepStates.put(STEP_WEIGHT_SYNCED, true);
                checkAllStepsDone();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.log(TAG, "getWeightList onError =  " + e.getMessage());
                stepStates.put(STEP_WEIGHT_SYNCED, true);
                checkAllStepsDone();
            }

            @Override
            public void onComplete() {

            }
        };

        daysCalculator.fetchWeightList(userBaseModel.getUserId())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<List<WeightBean>>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(HttpResponse<List<WeightBean>> listHttpResponse) throws Exception {
                        // An empty or null list skips saving and emits 0, so the later stages
                        // still run.
                        ObservableSource<Integer> Wsum = Observable.just(0);

                        LogUtils.log(TAG, "getWeightList =  " + listHttpResponse.toString());
                        List<WeightBean> weights = listHttpResponse.getData();
                        if (weights != null && weights.size() > 0) {
                            if (notifyEvents) {
                                // Announces that weights are about to be written, and only when
                                // events were requested and the server returned at least one
                                // record.
                                EventBus.getDefault().post(new UserStatusEvent(4));
                            }
                            Wsum = daysCalculator.saveWeightBeans(weights);
                        }
                        return Wsum;
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
                    // The saved count is not used; this stage only sequences the body-girth upload
                    // after the weights are saved.
                    @Override
                    public ObservableSource<Boolean> apply(Integer aBoolean) throws Exception {
                        if (notifyEvents)
                            return uploadBodyGirths();

                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // With notifyEvents false the result is always true unless an earlier
                        // stage errors, because the last two stages then emit true directly.
                        if (notifyEvents) {
                            return syncCloudData();
                        } else {
                            return Observable.just(true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shared sign-out path. After the same local reset as logoutAndClearData, it sends the
     * server-side deleteUser request only when unregister is false, ignoring the reply. It then
     * runs the local save-and-delete stream with no observer and opens the login flow. startLogin
     * is not tied to that stream's result, and it is also called from the catch block, so the
     * login screen opens even when the reset throws.
     */
    public void logout(boolean unregister) {
        try {
            YouzanSDK.userLogout(context);
            UserRepository userRepository = new UserRepository();
            AccountPrefs.resetUser();
            final UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
            AnalyticsTracker.INSTANCE.setup();
            UserAccountManager.getInstance().logout();
            HomeDataManager.getInstance().reload();
            new BodyGirthDaoHelper().clear();
            EventBus.getDefault().postSticky(new SignStatusEvent(4));
            AppPreferences.setSignTime(0);
            SpUtils.putInt("KEY_ANALYSIS_MODEL_DATENUM", 0);

            HomeDataManager.getInstance().resetUnreadCount();
            if (SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinId() == 99999999) {
                SkinBean skinBean = SkinManager.getInstance(MainApplication.mContext).createSkin(0);
                SkinManager.getInstance(MainApplication.mContext).saveCurrentSkin(skinBean);
                WeightChangeManager.getInstance().notifyMainBackgroundChanged();
            }
            if (!unregister) {
                // A null current user throws here; the catch still opens the login flow, but the
                // local delete stream below is then skipped.
                userRepository.deleteUser(user.getUserId()).subscribe(new DisposableObserver<HttpResponse>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull HttpResponse httpResponse) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }
                });
            }
            userRepository.saveUserLocal(user)
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            LogUtils.log("jdoe", "delectUser " + aBoolean);
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserTargetProgress.class).executeRawNoArgs("delete from  table_04 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth.class).executeRawNoArgs("delete from  table_05 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class).executeRawNoArgs("delete from  WeightChart where  User = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightTag.class).executeRawNoArgs("delete from  table_02 where  c_04 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class).executeRawNoArgs("delete from  table_09 where  c_14 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitBean.class).executeRawNoArgs("delete from  table_08 where  c_11 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean.class).executeRawNoArgs("delete from  table_11 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail.class).executeRawNoArgs("delete from  table_12 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail.class).executeRawNoArgs("delete from  table_13 where  c_02 = " + user.getUserId());
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(Fat.class).executeRawNoArgs("delete from  table_15 where  c_06 = " + user.getUserId());

                            AppPreferences.setWeightTime(0);

                            AppPreferences.setMenstruationDay(-1);
                            AppPreferences.setMenstruationCycle(-1);
                            AppPreferences.setMenstruationForecast(true);
                            return Observable.just(true);
                        }
                    }).subscribe();
            VerifyManager.getInstance(MainApplication.mContext).startLogin();
        } catch (Exception e) {
            e.printStackTrace();
            VerifyManager.getInstance(MainApplication.mContext).startLogin();
        }
    }

    /**
     * The user backed out of authorization: the listener is told of failure, a cancel analytics
     * event and a toast follow, and UserStatusEvent(9) is posted.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        if (listener != null) {
            listener.onFailure();
        }
        LogUtils.e(TAG, "授权取消 " + share_media);
        AnalyticsHelper.onEvent("c_login_cancel");
        Toast.makeText(context, "登陆失败，请重试", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new UserStatusEvent(9));
    }

    /**
     * Builds a ThirdpartyInfo from the SDK's profile map. The success analytics events fire first,
     * even for auth-only requests and for media other than WeChat and QQ. The switch has no
     * default, so any other media stops after them. For WeChat and QQ, onlyAuth decides between
     * posting union info and a full server login.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        LogUtils.log(TAG, "授权完成 " + share_media);
        final ThirdpartyInfo info = new ThirdpartyInfo();
        info.setShareMedia(share_media);
        AnalyticsHelper.onEvent("c_login_success");
        AnalyticsTracker.INSTANCE.trackSimpleEvent("Sign_in");
        switch (share_media) {
            case WEIXIN: {
                if (onlyAuth) {
                    String unionId = map.get("unionid");
                    String name = map.get("name");
                    // WeChat auth-only posts code 15 with the union id and "name"; the QQ branch
                    // posts 14 and reads "screen_name" instead.
                    EventBus.getDefault().post(new UnionLoginInfo(15, unionId, name));
                    return;
                }
                info.setOpenAccessToken(map.get("accessToken"));
                info.setOpenId(map.get("openid"));
                info.setOpenUnionId(map.get("unionid"));
                info.setAvatarUrl(map.get("iconurl"));
                // A missing icon becomes an empty string so later isNullOrEmpty checks treat it as
                // absent.
                if (info.getAvatarUrl() == null) {
                    info.setAvatarUrl("");
                }
                info.setRealName(map.get("name"));
                String genderString = map.get("gender");
                // Only the two listed gender strings set sex, to 1 and 2, matching the M and F
                // mapping in reportUserToAnalytics; any other value leaves sex unset.
                if (genderString != null) {
                    if (genderString.equals("男")) {
                        info.setSex(1);
                    } else if (genderString.equals("女")) {
                        info.setSex(2);
                    }
                }
                // Register type 6 is set only for WeChat; the QQ branch does not set one.
                info.setRegisterType(6);
                EventBus.getDefault().post(new UserStatusEvent(1));
                loginWithThirdParty(info, SHARE_MEDIA.WEIXIN);
                break;
            }
            case QQ: {
                if (onlyAuth) {
                    String unionId = map.get("unionid");
                    String name = map.get("screen_name");
                    EventBus.getDefault().post(new UnionLoginInfo(14, unionId, name));
                    return;
                }
                // QQ carries only the union id; no token or openid is copied, matching the
                // unionid-based login request.
                info.setQqUnionId(map.get("unionid"));
                info.setAvatarUrl(map.get("iconurl"));
                if (info.getAvatarUrl() == null) {
                    info.setAvatarUrl("");
                }
                info.setRealName(map.get("name"));
                String genderString = map.get("gender");
                if (genderString != null) {
                    if (genderString.equals("男")) {
                        info.setSex(1);
                    } else if (genderString.equals("女")) {
                        info.setSex(2);
                    }
                }
                loginWithThirdParty(info, SHARE_MEDIA.QQ);
                break;
            }
        }

    }

    /**
     * The SDK reported an authorization error: the same failure handling as onCancel, with a fail
     * analytics event and UserStatusEvent(8).
     */
    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        if (listener != null) {
            listener.onFailure();
        }
        LogUtils.e(TAG, "授权错误" + throwable);
        AnalyticsHelper.onEvent("c_login_fail");
        Toast.makeText(context, "登陆失败，请重试", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new UserStatusEvent(8));
    }

    /**
     * Only logs; no state changes when authorization starts.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.log(TAG, "开始授权");
    }

    /**
     * Pushes unsynced local body-girth rows to the server, then pulls the server list back into
     * the local table. An empty local list skips the upload, and the download runs whatever the
     * upload returned. Each downloaded row is stamped with the current user id and inserted with
     * its own fire-and-forget subscription. Finally a raw update sets c_09 to 1 in table_05,
     * ignoring a SQLException.
     */
    public ObservableSource<Boolean> uploadBodyGirths() {
        BodyGirthDao dao = new BaseRepository() {
        }.getDao(MainApplication.mContext, BodyGirthDao.class);
        return dao.queryUnsyncedBodyGirths(1)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<BodyGirth>, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(List<BodyGirth> bodyGirths) throws Exception {
                        if (bodyGirths.size() == 0) {
                            return Observable.just(true);
                        }

                        List list = new ArrayList<>();
                        int size = bodyGirths.size();
                        for (int i = 0; i < size; i++) {
                            // Local rows are stamped with the current account id before
                            // conversion, so the upload carries the signed-in user.
                            bodyGirths.get(i).setUserid(UserAccountManager.getInstance().getUserId());
                            list.add(bodyGirths.get(i).toUploadData());
                        }
                        String data = JSON.toJSONString(list);
                        return new BaseRepository() {
                        }.getApi(BodyGirthApi.class)
                                .saveBodyGirth(data, 1)
                                .map(new Function<HttpResponse, Boolean>() {
                                    @Override
                                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                                        // A null result counts as false instead of failing the
                                        // stream.
                                        return httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0;
                                    }
                                });
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return new BaseRepository() {
                        }.getApi(BodyGirthApi.class)
                                .listBodyGirth(UserAccountManager.getInstance().getUserId(), 3)
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Function<HttpResponse<List<BodyGirth>>, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(HttpResponse<List<BodyGirth>> listHttpResponse) throws Exception {
                                        List<BodyGirth> girths = listHttpResponse.getData();
                                        int size = girths.size();
                                        for (int i = 0; i < size; i++) {
                                            girths.get(i).setUserid(UserAccountManager.getInstance().getUserId());
                                            // These inserts are not awaited; true is emitted once
                                            // they have all been started.
                                            dao.insertBodyGirth(girths.get(i)).subscribe();
                                        }
                                        return Observable.just(true);
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        try {
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth.class).executeRawNoArgs("update table_05 set c_09 = 1");
                        } catch (SQLException e) {

                        }
                    }
                });
    }

    /**
     * Same upload-then-download shape as uploadBodyGirths, for target progress. The unfinished
     * rows queried with id 1 are re-stamped with the current user id and re-inserted before
     * upload. The server list is then inserted locally, and c_07 is set to 1 in table_04. The
     * returned source does nothing until it is subscribed.
     */
    public ObservableSource<Boolean> syncTargetProgress() {
        UserTargetProgressDao targetProgressDao = new BaseRepository() {
        }.getDao(MainApplication.mContext, UserTargetProgressDao.class);
        return targetProgressDao.queryUnfinishedByUserId(1)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<UserTargetProgress>, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(List<UserTargetProgress> userTargetProgresses) throws Exception {
                        if (userTargetProgresses.size() == 0) {
                            return Observable.just(true);
                        }

                        int size = userTargetProgresses.size();
                        for (int i = 0; i < size; i++) {
                            userTargetProgresses.get(i).setUserId(UserAccountManager.getInstance().getUserId());
                            targetProgressDao.insert(userTargetProgresses.get(i)).subscribe();
                        }
                        String data = JSON.toJSONString(userTargetProgresses);
                        return new BaseRepository() {
                        }.getApi(ApiService.class)
                                .saveTargetProgress(UserAccountManager.getInstance().getUserId(), data)
                                .map(new Function<HttpResponse, Boolean>() {
                                    @Override
                                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                                        return httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0;
                                    }
                                });
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return new BaseRepository() {
                        }.getApi(ApiService.class)
                                .listTargetProgress(UserAccountManager.getInstance().getUserId())
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Function<HttpResponse<List<UserTargetProgress>>, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(HttpResponse<List<UserTargetProgress>> listHttpResponse) throws Exception {
                                        List<UserTargetProgress> targetProgresses = listHttpResponse.getData();
                                        int size = targetProgresses.size();
                                        for (int i = 0; i < size; i++) {
                                            targetProgresses.get(i).setUserId(UserAccountManager.getInstance().getUserId());
                                            targetProgressDao.insert(targetProgresses.get(i)).subscribe();
                                        }
                                        return Observable.just(true);
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        try {
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserTargetProgress.class).executeRawNoArgs("update table_04 set c_07 = 1");
                        } catch (SQLException e) {

                        }
                    }
                });
    }

    /**
     * Installs a server user as the current account and starts every post-login sync. Missing
     * avatar or nickname values are filled from the third-party info, and the step flags are
     * reset. The user is stored and the weight check, tag sync, analytics, sign-card, diet and
     * habit syncs are started. Once settings arrive, it chooses the next screen. Only the
     * sign-card download and the weight path feed checkAllStepsDone; the habit and settings
     * results report through their own events.
     */
    public void onLoginSuccess(UserBaseModel user, ThirdpartyInfo info) {
        LogUtils.log("loginUserBaseModel:" + user);
        boolean updateUserInfoOnly = false;
        if (info != null) {
            // For example, a server user with an empty avatar and a WeChat icon URL takes the icon
            // URL, and updateUserInfoOnly becomes true so loginUser is told the profile was filled
            // in.
            if (StringUtils.isNullOrEmpty(user.getAvatarUrl()) && !StringUtils.isNullOrEmpty(info.getAvatarUrl())) {
                user.setAvatarUrl(info.getAvatarUrl());
                updateUserInfoOnly = true;
            }
            if (StringUtils.isNullOrEmpty(user.getNickName()) && !StringUtils.isNullOrEmpty(info.getRealName())) {
                user.setNickName(info.getRealName());
                updateUserInfoOnly = true;
            }
        }

        if (user != null && user.getNewUser() == 1) {
            AccountPrefs.setNewUser();
        }

        // Clearing first keeps flags left over from an earlier login from counting toward this
        // one; the user step is true at once because the model is already in hand.
        stepStates.clear();
        stepStates.put(STEP_USER_LOADED, true);

        UserRepository userRepository = new UserRepository();
        AccountPrefs.setCurrentUserUid(user.getUserId());
        UserAccountManager.getInstance().setCurrentUser(user);
        HomeDataManager.getInstance().loadWeekReports();
        userRepository.saveUserModel(user).subscribe();

        // Receives whether avatar or nickname were just filled from third-party data.
        UserAccountManager.getInstance().loginUser(updateUserInfoOnly);
        // Starts the weight-step chain; STEP_WEIGHT_SYNCED is set only from its callbacks.
        this.checkUserInfo(user);
        syncHabits();
        LoginManager.reportUserToAnalytics(user);


        SignCardRepository signCardRepository = new SignCardRepository();
        // Only this callback sets the preset step, so until it runs, checkAllStepsDone cannot post
        // its completion event.
        signCardRepository.downloadSignCards(new ResultCallback<Boolean>() {
            @Override
            public void done(Boolean aBoolean) {
                stepStates.put(STEP_PRESET_SYNCED, true);
                checkAllStepsDone();
            }
        });

        signCardRepository.syncAllCustomDetails();

        signCardRepository.fetchAndSaveDietConfig();

        signCardRepository.refreshDietBeans();

        // The home-habit flag is stored per user, for example key "KEY_HOME_HABIT42" for user 42.
        // It is set to true before the sync and turned back to false when either habit source
        // reports false or errors.
        HabitRepository habitRepository = new HabitRepository();
        //习惯设置
        SpUtils.putBoolean("KEY_HOME_HABIT" + UserAccountManager.getInstance().getUserId(), true);

        // zip pairs the first emission of each source and ANDs them, so both the habit list and
        // the habit settings must succeed before UserStatusEvent(13) is posted.
        Observable.zip(habitRepository.syncUserHabits(),
                habitRepository.fetchHabitSettingsAsync(),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean habitsSuccess, Boolean settingsSuccess) throws Exception {
                        return habitsSuccess && settingsSuccess;
                    }
                }).subscribe(
                new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (!success) {
                            SpUtils.putBoolean("KEY_HOME_HABIT" + UserAccountManager.getInstance().getUserId(), false);
                        } else {
                            EventBus.getDefault().post(new UserStatusEvent(13));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SpUtils.putBoolean("KEY_HOME_HABIT" + UserAccountManager.getInstance().getUserId(), false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        LogUtils.log(user.toString());

        //拉取用户配置信息
        SettingManager.getInstance().fetchSettingRx(user.getUserId())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    // Runs when the settings fetch emits. True posts a ChangeEvent, closes the
                    // login page and routes by profile completeness, with needTarget taken from
                    // the first stored target plan. False skips routing and only posts the user
                    // status. An empty social name delegates to navigateAfterInfoCheck, which
                    // posts the status itself, hence the early return.
                    @Override
                    public void onNext(@org.jetbrains.annotations.NotNull Boolean aBoolean) {
                        if (aBoolean) {
                            EventBus.getDefault().post(new ChangeEvent());
                            VerifyManager.getInstance(context).quitLoginPage();

                            SettingBean settingBean = UserAccountManager.getInstance().getSettings();
                            boolean needTarget = false;
                            // needTarget is true only when the JSON array is non-empty and its
                            // first plan has both weights. For example,
                            // [{"startWeight":60,"targetWeight":55}] gives true, while [] or a
                            // first plan missing its target weight gives false.
                            if (!StringUtils.isEmptyJsonArray(settingBean.getUserTargetList())) {
                                    List<UserTargetPlanBean>  userTargetBeans = JSON.parseArray(settingBean.getUserTargetList(), UserTargetPlanBean.class);
                                if (userTargetBeans != null && userTargetBeans.size() > 0 && userTargetBeans.get(0).getStartWeight() != null
                                        && userTargetBeans.get(0).getTargetWeight() != null) {
                                    needTarget = true;
                                }
                            }
                            if (TextUtils.isEmpty(user.getSocialName())) {
                                navigateAfterInfoCheck(user, needTarget, settingBean);
                                return;
                            } else if (user.getSex() == null || user.getSex() == 0 || user.getYear() == null
                                    || user.getYear() == 0 || user.getHeight() == null || user.getHeight() == 0) {
                                UserInfoStepFirstActivity.to(LoginManager.getCurrentActivity(), true);
                            } else {
                                if (!needTarget) {
                                    UserInfoStepSecondActivity.to(LoginManager.getCurrentActivity(), true);
                                } else if (settingBean.getAppTheme() == 0) {
                                    UserInfoSkinThemeActivity.toActivity(LoginManager.getCurrentActivity(), true);
                                } else {
                                    AccountPrefs.setAppTheme(settingBean.getAppTheme());
                                    SkinThemeManager.Companion.getLazyInstance().setTheme(settingBean.getAppTheme());
                                    AccountPrefs.setFinishInfoStep();
                                    NewMainActivity.restart(LoginManager.getCurrentActivity());
                                }
                            }
                        }
                        // Reached for both true and false results; the empty-social-name branch
                        // has already returned so the event is not posted twice.
                        EventBus.getDefault().post(new UserStatusEvent(2, user));
                    }

                    @Override
                    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                        // A failed settings fetch still announces the user, but no screen change
                        // happens.
                        EventBus.getDefault().post(new UserStatusEvent(2, user));
                    }
                });
    }

    /**
     * QQ counterpart of authWeChat: onlyAuth is stored before the SDK request so onComplete takes
     * the matching branch.
     */
    public void authQq(Activity activity, boolean onlyAuth) {
        this.onlyAuth = onlyAuth;
        UMShareAPI shareAPI = UMShareAPI.get(context);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        shareAPI.setShareConfig(config);
        shareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
    }

    /**
     * A full QQ login, not an auth-only request.
     */
    public void loginQq(Activity activity) {
        LogUtils.log("QQLogin");
        authQq(activity, false);
    }

    /**
     * Replaces any earlier listener on the shared instance; passing null detaches it, which also
     * skips quitLoginPage in loginWithThirdParty.
     */
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess fires after the server login succeeds; onFailure fires on SDK cancel, SDK error,
     * or a failed server login.
     */
    public interface LoginListener {
        void onSuccess();

        void onFailure();
    }
}
