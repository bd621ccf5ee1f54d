/*
 * A process-wide singleton that holds the signed-in user's session: the cached user model, the
 * lazily loaded settings, the storage token and an initial-weight cache marked unset by -1f.
 * loginUser starts a session. For uid 1, which isLogin treats as signed out, it only syncs tags,
 * uploads logs and sets up push. For any other uid it loads the local user, caches it, logs in by
 * its stored token, and on success fetches settings, saves the user and registers push alias and
 * tags, while a storage token is fetched in parallel. The weight and plan getters derive values
 * from the settings, the local weight charts and AccountPrefs, each in its own fallback order.
 * logout puts the cached fields back to their initial sentinels so that the next user reloads
 * everything.
 */
package com.calmedor.weightrecord.login;

import android.app.Notification;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ly.garsadex.utils.LogUtils;
import com.umeng.airec.RecAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.OSSTokenResponse;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpResultError;
import com.calmedor.weightrecord.common.http.OssTokenApi;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference;
import com.calmedor.weightrecord.repository.AppLogRepository;
import com.calmedor.weightrecord.repository.BaseRepository;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.util.PushJumpHandler;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserAccountManager {
    private static final String TAG = "mira";
    /**
     * Lazy holder: the instance is created when getInstance first touches this class, and JVM
     * class initialisation guarantees there is just one.
     */
    private static class InstanceHolder {
        static final UserAccountManager INSTANCE = new UserAccountManager();
    }

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    /**
     * This stores the value that getInitialWeightFallback returns. -1f marks it as unset.
     */
    public void setInitialWeight(Float initialWeight) {
        this.initialWeight = initialWeight;
    }

    /**
     * The device token is saved first. Then notification handling is configured, and finally
     * tagging is started on the io scheduler.
     */
    public void initPush() {
        new PushTokenManager().checkAndSaveDeviceToken(MainApplication.mContext);
        PushAgent pushAgent = PushAgent.getInstance(MainApplication.mContext);
        // Notifications are not shown while the app is in the foreground.
        pushAgent.setNotificationOnForeground(false);

        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // A click carrying a non-empty custom payload reopens the app through the welcome
                // flow with that payload. Clicks with no payload get no custom handling.
                if(StringUtils.isNotNullOrEmpty(uMessage.custom)) {
                    PushJumpHandler.startWelcomeWithMessage(uMessage.custom);
                }
            }
        });
        pushAgent.setMessageHandler(new UmengMessageHandler(){
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                String custom = " dealWithCustomMessage " + uMessage.custom;
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage){
                // The custom payload is parsed as JSON, and its "action" value chooses an
                // analytics event. Other actions, or no payload at all, log nothing.
                if(StringUtils.isNotNullOrEmpty(uMessage.custom)) {
                    JSONObject obj = JSON.parseObject(uMessage.custom);
                    String domain = obj.getString("action");
                    if("weekreport_web".equals(domain)) {
                        AnalyticsHelper.onEvent("c_weeklytips_service");
                    } else if("weight_alert".equals(domain)) {
                        AnalyticsHelper.onEvent("c_weighttips_service");
                    }
                }
                // The notification is always built by the default handler, whatever the action
                // was.
                return super.getNotification(context, uMessage);
            }
        });
        // Tagging runs on Schedulers.io(), off the caller's thread. The emitter never emits.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if(pushAgent == null) {
                    return;
                }
                // The alias is the user id as a string, under the alias type "userId", and it is
                // set only while signed in.
                if(getInstance().isLogin()){
                    pushAgent.addAlias(getInstance().getUserId()+"", "userId", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {

                        }
                    });
                    // Returning here also skips the have_weight_user tag below.
                    if(pushAgent == null || pushAgent.getTagManager() == null) {
                        return;
                    }
                    pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                            }
                        }, "login_user");
                }
                // This tag is added whenever at least one weight chart exists locally, whether or
                // not the user is signed in.
                if(WeightDb.getInstance(MainApplication.mContext).getLastUpdatedChart() != null) {
                    if(pushAgent == null || pushAgent.getTagManager() == null) {
                        return;
                    }
                    pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                        }
                    }, "have_weight_user");
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * -1 means unset, and logout puts it back to -1.
     */
    private int weightUnit = -1;
    private int decimalLength = -1;
    /**
     * -1f marks the value as not yet resolved, and getInitialWeightFallback looks only when it
     * sees -1f. logout re-arms it.
     */
    private Float initialWeight = -1f;
    /**
     * 0 means unknown, and getInitialWeightDateNum then falls through to the user model or the
     * prefs.
     */
    private int initialWeightDateNum = 0;
    /**
     * This is null while signed out or before a user is loaded; getUserId then falls back to the
     * stored uid.
     */
    private UserBaseModel currentUser;
    /**
     * Loaded lazily for the current uid by getSettings and the privacy getters. It is cleared only
     * by logout or setSettings.
     */
    private SettingBean settings;
    /**
     * The cached storage token. getOssToken reuses it until its expiration, given in seconds, has
     * passed.
     */
    private OSSTokenResponse ossToken;
    private int initialSyncFlag;

    public static UserAccountManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 缓存本地用户并刷新数据
    private ObservableSource onUserLoaded(UserBaseModel userModel) throws Exception {
        if(userModel != null) {
            setCurrentUser(userModel);
        }
        refreshUserData();
        return Observable.just(userModel);
    }

    public void setSettings(SettingBean settings) {
        this.settings = settings;
    }

    public void setCurrentUser(UserBaseModel mUserModel) {
        currentUser = mUserModel;
        // Only a positive initial weight from the model overwrites the cache. A null or 0 weight
        // leaves the earlier value in place.
        if (mUserModel != null && mUserModel.getInitialWeight() != null && mUserModel.getInitialWeight() > 0) {
            setInitialWeight(mUserModel.getInitialWeight());
        }
        // isLogin reads the user that was just stored, so the recommendation agent's login state
        // follows the new model.
        if(isLogin()) {
            RecAgent.setUserId(mUserModel.getUserId()+"");
            RecAgent.setLogin(true);
        } else {
            RecAgent.setLogin(false);
        }
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * 获取奥斯的token
     */
    public Observable<Boolean> fetchOssToken() {
        // A signed-out uid (1) emits false and sends no request.
        int userId = getUserId();
        if(userId == 1) {
            return Observable.just(false);
        }
        // On a response with data, the token is persisted as JSON to AccountPrefs and also cached
        // here. getOssToken reads it back from those prefs.
        return new BaseRepository(){}.getApi(OssTokenApi.class).fetchOssToken(userId+"").map(new Function<HttpResponse<OSSTokenResponse>, Boolean>() {
            @Override
            public Boolean apply(HttpResponse<OSSTokenResponse> httpResponse) throws Exception {
                if(httpResponse != null && httpResponse.getData() != null) {
                    AccountPrefs.setOssSecurityToken(JSON.toJSONString(httpResponse.getData()));
                    ossToken = httpResponse.getData();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }



    //同步默认的TAG数据
    public void syncWeightTags() {
        // This runs on the io scheduler. Errors are only printed and the result is ignored, so
        // callers cannot tell whether it succeeded.
        new WeightTagRepository().syncDefaultTags(false).subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean weightTags) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void refreshUserData() {
        // The log upload is fire-and-forget, and every callback is empty. No scheduler is set
        // here, so it subscribes on the caller's thread unless uploadAppLog switches threads
        // itself.
        new AppLogRepository().uploadAppLog()
                .subscribe(new DisposableObserver<HttpResponse>() {
                    @Override
                    public void onNext(HttpResponse HttpResponse) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public int getUserId() {
        // The in-memory user comes first. Without one, the uid stored in AccountPrefs is used,
        // where 1 is the value isLogin treats as signed out.
        if(currentUser == null) {
            return AccountPrefs.getCurrentUserUid();
        }
        return currentUser.getUserId();
    }

    public UserBaseModel getCurrentUser() {
        return currentUser;
    }

    public int getDecimalLength() {
        // This reads the lazily loaded settings.
        return getSettings().getDecimalLength();
    }

    /**
     * The value is resolved in this order: the first plan's start weight, then the latest chart's
     * weight, then the stored initial weight text. For example, with no settings and a latest
     * chart of 70.5, it returns 70.5 and leaves the cache untouched. It returns null when all
     * three are missing.
     */
    public Float getInitialWeight() {
        if (settings != null) {
            List<UserTargetPlanBean> plan = JSON.parseArray(settings.getUserTargetList(), UserTargetPlanBean.class);
            if (plan != null && plan.size() > 0 && (plan.get(0).getStartWeight() != null)) {
                initialWeight = plan.get(0).getStartWeight();
                if (initialWeight != null) {
                    return initialWeight;
                }
            }
        }

        WeightChart weightChart = WeightDb.getInstance(MainApplication.mContext).getLastUpdatedChart();
        if (weightChart != null) {
            return weightChart.getWeight();
        }
        String initWeight = AccountPrefs.getInitWeight();
        if (StringUtils.isNotNullOrEmpty(initWeight)) {
            // Float.valueOf throws NumberFormatException when the stored text is not a number.
            initialWeight = Float.valueOf(initWeight);
            return initialWeight;
        }
        return null;

    }

    /**
     * The first plan's start date is used only when that plan has a start weight and a non-zero
     * date. After that come the current user's date, then AccountPrefs. The resolved value always
     * replaces the cached field.
     */
    public int getInitialWeightDateNum() {
        if (settings != null) {
            List<UserTargetPlanBean> plan = JSON.parseArray(settings.getUserTargetList(), UserTargetPlanBean.class);
            if (plan != null && plan.size() > 0 && (plan.get(0).getStartWeight() != null)) {
                initialWeightDateNum = plan.get(0).getStartDateNum() != null ? plan.get(0).getStartDateNum() : 0;
                if (initialWeightDateNum != 0) {
                    return initialWeightDateNum;
                }
            }
        }
        // This is the same singleton, so this user is currentUser.
        UserAccountManager userAccount = UserAccountManager.getInstance();
        UserBaseModel userModel = userAccount.getCurrentUser();
        if(userModel != null && userModel.getInitialWeightDateNum() != null && userModel.getInitialWeightDateNum() != 0) {
            initialWeightDateNum = userModel.getInitialWeightDateNum();
        } else {
            initialWeightDateNum = AccountPrefs.getInitWeightDateNum();
        }
        return initialWeightDateNum;
    }

    /**
     * 获取用户数据
     */
    public Observable<UserBaseModel> loadUserInfo() {
        int uid = AccountPrefs.getCurrentUserUid();
        LogUtils.log(TAG, "getUserInfo uid = " + uid);
        return new UserRepository().getLocalUser(uid).flatMap(userModel -> onUserLoaded(userModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<OSSTokenResponse> getOssToken() {
        int userId = getUserId();
        // A signed-out uid (1) skips both the cache and the network.
        if(userId == 1) {
           return Observable.just((OSSTokenResponse) null);
        }
        if(ossToken != null) {
            // Expiration is compared in seconds. A token expiring at 1000 is reused while the
            // current time is 999 or 1000 s, and refetched from 1001 s on.
            if( ossToken.getExpiration() - System.currentTimeMillis()/1000 >= 0) {
                return Observable.just(ossToken);
            }
        }
        return fetchOssToken().map(new Function<Boolean, OSSTokenResponse>() {
            @Override
            public OSSTokenResponse apply(Boolean aBoolean) throws Exception {
                // On success the token is re-read from the prefs that fetchOssToken just wrote. On
                // failure the previous cached value, possibly expired, is returned.
                if(aBoolean) {
                    ossToken = JSON.parseObject(AccountPrefs.getOssSecurityToken(), OSSTokenResponse.class);
                }
                return ossToken;
            }
        });
    }

    public Float getInitialWeightFallback() {
        // 未设置初始体重时，依次取目标计划、本地初始体重、最新体重记录
        if (initialWeight != null && initialWeight == -1f) {
            if (settings != null) {
                List<UserTargetPlanBean> plan = JSON.parseArray(settings.getUserTargetList(), UserTargetPlanBean.class);
                if (plan != null && plan.size() > 0 && (plan.get(0).getStartWeight() != null)) {
                    initialWeight = plan.get(0).getStartWeight();
                    if (initialWeight != null) {
                        return initialWeight;
                    }
                }
            }

            String initWeight = AccountPrefs.getInitWeight();
            if (StringUtils.isNotNullOrEmpty(initWeight)) {
                initialWeight = Float.valueOf(initWeight);
                return initialWeight;
            }
            WeightChart weightChart = WeightDb.getInstance(MainApplication.mContext).getLastUpdatedChart();
            if (weightChart != null) {
                return weightChart.getWeight();
            }
        }
        return initialWeight;

    }

    public int getPostVisibility() {
        // Settings are loaded on demand for the current uid.
        if(settings == null) {
            settings = AppPreferences.loadUserSetting(getUserId());
        }
        // The preference string is parsed as PostPreference JSON. When either the settings or the
        // preference is missing, the default is 1.
        if(settings != null && settings.getPreference() != null) {
            PostPreference model = JSON.parseObject(settings.getPreference(),PostPreference.class
            );
            return model.getPostVisiblePrivacy();
        }
        return 1;
    }

    public int getRelevancePrivacy() {
        // This follows the same pattern as getPostVisibility: settings are loaded on demand, the
        // preference JSON is read, and the default is 1.
        if(settings == null) {
            settings = AppPreferences.loadUserSetting(getUserId());
        }
        if(settings != null && settings.getPreference() != null) {
            PostPreference model = JSON.parseObject(settings.getPreference(),PostPreference.class
            );
            return model.getRelevancePrivacy();
        }
        return 1;
    }

    public SettingBean getSettings() {
        // The settings are loaded once per session for whatever uid is current at that moment,
        // then reused until logout or setSettings replaces them.
        if(settings == null) {
            settings = AppPreferences.loadUserSetting(getUserId());
        }
        return settings;
    }

    /**
     * The user's target plans from the settings, latest first; empty when there are none.
     */
    public List<UserTargetPlanBean> getTargetPlans() {
        // Each call parses the settings JSON again. A null parse becomes an empty list, so the
        // loops below need no null check.
        List<UserTargetPlanBean> plans = JSON.parseArray(getSettings().getUserTargetList(), UserTargetPlanBean.class);
        return plans != null ? plans : new ArrayList<>();
    }

    /**
     * The plan that covers today, else the latest one; null when there is none.
     */
    public UserTargetPlanBean getTargetPlan() {
        UserTargetPlanBean plan = getTargetPlan(DateUtil.dateToDateNum(new Date()));
        // getTargetPlans is parsed twice here. The fallback is the list's first entry.
        if (plan == null && !getTargetPlans().isEmpty()) {
            plan = getTargetPlans().get(0);
        }
        return plan;
    }

    /**
     * The plan whose start date is on or before dateNum and whose target date, when set, is on or
     * after it; null when none covers it.
     */
    public UserTargetPlanBean getTargetPlan(int dateNum) {
        // The first match in list order wins. A plan whose start is at most dateNum and whose end
        // is 0 or null matches every later dateNum.
        for (UserTargetPlanBean plan : getTargetPlans()) {
            Integer start = plan.getStartDateNum();
            Integer end = plan.getTargetWeightDateNum();
            if (start != null && start <= dateNum && (end == null || end == 0 || end >= dateNum)) {
                return plan;
            }
        }
        return null;
    }

    /**
     * The current plan's target, else the stored target weight.
     */
    public Float getTargetWeight() {
        UserTargetPlanBean plan = getTargetPlan();
        // A plan with no target weight falls through to the stored target.
        if (plan != null && plan.getTargetWeight() != null) {
            return plan.getTargetWeight();
        }
        return AppPreferences.getTargetWeight();
    }

    public float getLatestWeight() {
        return SettingDao.getLatestWeight();
    }

    /**
     * The user's A/B groups; an empty user (all off) while signed out.
     */
    public UserBaseModel getConfig() {
        // While signed out, a fresh empty model is returned on every call, so changes made to it
        // are not kept.
        return currentUser != null ? currentUser : new UserBaseModel();
    }



    public int getProgressPercent(float value) {
        // Progress uses getInitialWeight and the stored target, not the plan-aware
        // getTargetWeight.
        Float initialWeight = getInstance().getInitialWeight();
        float target = AppPreferences.getTargetWeight();
        float percent = 0;
        // A missing or non-positive start weight gives 0.
        if(initialWeight == null || initialWeight <= 0) {
            return (int)percent;
        }
        // When start and target are equal, progress is 100 once the value is at or below the
        // target, and 0 above it.
        if((initialWeight - target) == 0) {
            if(value > target) {
                percent = 0;
            } else {
                percent = 100f;
            }
        } else if((initialWeight - target) > 0) {
            // Losing weight: with initial 80, target 70 and value 75, the result is
            // (80−75)/(80−70)×100 = 50.
            percent = (initialWeight - value)/(initialWeight - target) * 100;
        } else {
            // Gaining weight: with initial 50, target 60 and value 55, the result is
            // (55−50)/(60−50)×100 = 50.
            percent = (value - initialWeight)/(target - initialWeight) * 100;
        }
        // The result is clamped to 0..100, so overshooting the target gives 100 and moving the
        // wrong way gives 0, before truncating to int.
        percent = Math.min(percent, 100f);
        percent = Math.max(percent, 0);
        return (int) percent;
    }

    public float getWeightStep() {
        Float initWeight = getInstance().getInitialWeight();
        // The default step of 0.1 is used when there is no start weight or no positive target in
        // the cached settings. The settings are not loaded here.
        if(initWeight == null || initWeight == -1 ||
                settings == null || settings.getTargetWeight() <= 0) {
            return  0.1f;
        }
        // The relative gap is computed against the start weight. With 80 and 70, 10/80 = 0.125
        // gives a step of 0.1. With 80 and 60, 0.25 gives 0.05.
        float percent = Math.abs((initWeight - settings.getTargetWeight()) / initWeight) ;
        if(percent < 0.15f) {
            return  0.1f;
        } else {
            return 0.05f;
        }
    }

    /**
     * 1->降低 3->上升
     */
    public int getTrendDirection() {
        Float startWeight = getInstance().getInitialWeight();
        float target = AppPreferences.getTargetWeight();
        // A missing target or start weight counts as losing (1).
        if (target == 0 || startWeight == null || startWeight <= 0) {
            return 1;
        } else if ((startWeight-target)>=0) {
            return 1;
        } else {
            return 3;
        }
    }

    public int getUserHeight() {
        UserBaseModel userModel = getInstance().getCurrentUser();
        boolean isLogin = getInstance().isLogin();
        int height = 0;
        // The model's height is used only while signed in. A null or 0 height falls through to
        // AccountPrefs.
        if (isLogin && userModel != null && userModel.getHeight() != null) {
            height = userModel.getHeight();
        }
        if (height == 0) {
            height = AccountPrefs.getHeight();
        }
        return height;
    }

    public void loginUser(boolean upload2Remote) {
        int uid = AccountPrefs.getCurrentUserUid();
        LogUtils.log(TAG, "getUserInfo uid = " + uid);
        // For the signed-out uid no login request is made. Push is set up without an alias,
        // because isLogin is false.
        if (uid == 1) {
            syncWeightTags();
            refreshUserData();
            initPush();
            RecAgent.setRecBizId("101");
            RecAgent.setLogin(false);
        } else {
            UserRepository rep = new UserRepository();
            RecAgent.setRecBizId("101");
            RecAgent.setUserId(uid+"");
            RecAgent.setLogin(true);
            // One-element arrays let the flatMap below hand the local avatar and name to the
            // observer. A captured local variable must be effectively final.
            final String socialAvatar[] = new String[1];
            final String socialName[] = new String[1];
            //检查Token是否过期，同步登录
            DisposableObserver<HttpResponse<UserBaseModel>> userResp = new DisposableObserver<HttpResponse<UserBaseModel>>() {
                @Override
                public void onNext(HttpResponse httpResponse) {
                    LogUtils.log(TAG, " httpResponse = " + httpResponse.toString());
                    // A response without a result is dropped, and nothing is cached.
                    if (httpResponse.getResult() == null) {
                        return;
                    }
                    UserBaseModel userModel = (UserBaseModel) httpResponse.getData();
                    syncWeightTags();
                    // The avatar is chosen in this order: the server's social avatar, then the
                    // server's avatarUrl, then the social avatar stored locally. The name below
                    // follows the same order, using the nickname.
                    if (StringUtils.isNullOrEmpty(userModel.getSocialAvatar())) {
                        if (!StringUtils.isNullOrEmpty(userModel.getAvatarUrl())) {
                            userModel.setSocialAvatar(userModel.getAvatarUrl());
                        } else if (!StringUtils.isNullOrEmpty(socialAvatar[0])) {
                            userModel.setSocialAvatar(socialAvatar[0]);
                        }
                    }
                    if (StringUtils.isNullOrEmpty(userModel.getSocialName())) {
                        if (!StringUtils.isNullOrEmpty(userModel.getNickName())) {
                            userModel.setSocialName(userModel.getNickName());
                        } else if (!StringUtils.isNullOrEmpty(socialName[0])) {
                            userModel.setSocialName(socialName[0]);
                        }
                    }

                    // The weight data sync runs before the result code is checked, so it runs for
                    // non-zero codes as well.
                    if (AppPreferences.getWeightTime() > 0) {
                        LoginManager.getInstance(MainApplication.mContext).syncWeightData(userModel, false);
                    }
                    // Only code 0 commits the session, in this order: fetch settings, cache the
                    // user, post status 3, register push, save locally and optionally upload.
                    // initPush comes after setCurrentUser so the alias uses the new user.
                    if (httpResponse.getResult().getCode() == 0) {
                        SettingManager.getInstance().fetchSetting(userModel.getUserId(), false);
                        UserAccountManager.getInstance().setCurrentUser(userModel);
                        EventBus.getDefault().postSticky(new EventModels.SignStatusEvent(3));
                        initPush();
                        rep.saveUserModel(userModel).subscribe();
                        if (upload2Remote) {
                            rep.uploadUserInfo(userModel);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Codes 1013 and 1014 log out and post status 1. Code 1010 posts status 2.
                    // Other errors post nothing.
                    if (e instanceof HttpResultError) {
                        HttpResultError error = (HttpResultError) e;
                        if (error.getCode() == 1013 || error.getCode() == 1014) {
                            LoginManager.getInstance(MainApplication.mContext).logout(false);
                            EventBus.getDefault().postSticky(new EventModels.SignStatusEvent(1));
                        } else if (error.getCode() == 1010) {

                            EventBus.getDefault().postSticky(new EventModels.SignStatusEvent(2));
                        }
                    }
                    // Whatever the error was, the storage client is still initialised on the io
                    // scheduler.
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            OssManager.getInstance().initClient();
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }

                @Override
                public void onComplete() {
                }
            };
            // The chain loads the local user, caches it, uploads logs, then logs in with its
            // stored login token. It runs on the io scheduler, and userResp receives the results
            // on the main thread.
            rep.getLocalUser(uid).flatMap(new Function<UserBaseModel, ObservableSource<HttpResponse<UserBaseModel>>>() {
                @Override
                public ObservableSource<HttpResponse<UserBaseModel>> apply(UserBaseModel userBaseModel) throws Exception {

                    socialAvatar[0] = userBaseModel.getSocialAvatar();
                    socialName[0] = userBaseModel.getSocialName();
                    UserAccountManager.getInstance().setCurrentUser(userBaseModel);
                    refreshUserData();
                    return rep.loginByToken(userBaseModel.getLoginToken());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(userResp);

            // The token fetch runs in parallel with the login, and the storage client is
            // initialised only when the fetch returned true. Errors are ignored.
            fetchOssToken().subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                OssManager.getInstance().initClient();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    //判断当前的体重单位
    public int getWeightUnit() {
        // This value comes from the lazily loaded settings.
        return getSettings().getWeightUnit();
    }

    public boolean isLogin() {
        // This depends on getUserId, so a cached user wins over the stored uid.
        return getUserId() != 1;

    }

    public void logout() {
        // The user is cleared first, which also updates the recommendation agent's login state
        // through setCurrentUser.
        UserAccountManager.getInstance().setCurrentUser(null);
        // These resets match the fields' initial values. Null settings make the next getSettings
        // reload for the new uid, and -1f re-arms getInitialWeightFallback.
        settings = null;
        initialWeight = -1f;
        initialWeightDateNum = 0;
        ossToken = null;
        UserAccountManager.getInstance().setWeightUnit(-1);
        // The tag is removed asynchronously, so logout returns before it is gone.
        removeUserTags();
        PlanDataManager.Companion.getInstance(MainApplication.mContext).clearPlanList();
        // The session's other holder keeps its own settings and initial weight, which the next
        // user's target progress reads: they go with this user too.
        UserInfoCache.getInstance().logout();
        // The daily widget's streak (AppWidgetDataTools) is this user's: the next one's is counted anew.
        SpUtils.remove("KEY_CONTINUOUS_SIGN_DAY");
        SpUtils.remove("KEY_CONTINUOUS_SIGN_DAY_TIME");
    }

    public void removeUserTags() {
        // This deletes only the login_user tag on the io scheduler. The have_weight_user tag and
        // the alias are not touched here, and the method returns early when there is no tag
        // manager.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                PushAgent pushAgent = PushAgent.getInstance(MainApplication.mContext);
                if (pushAgent == null || pushAgent.getTagManager() == null) {
                    return;
                }
                pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                    }
                }, "login_user");
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The constructor is private, so only InstanceHolder creates the instance.
     */
    private UserAccountManager() {}
}
