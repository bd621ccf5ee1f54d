/*
 * Holds the process-wide state of the signed-in user. The current user itself lives in
 * UserAccountManager; cached settings, the initial weight and a storage token are kept here and
 * reloaded on demand. A user ID of 1 means nobody is signed in: getCurrentUID returns it when
 * there is no current user, and isLogin, getUserInfo, syncOSSToken and getOSSTokenResponse branch
 * on it. getUserInfo loads the stored user, refreshes it by login token on an io thread, handles
 * the reply on the main thread, and fetches a storage token alongside. logout clears the cached
 * fields so that later reads rebuild them.
 */
package com.calmedor.weightrecord.login;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ly.garsadex.utils.LogUtils;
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
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpResultError;
import com.calmedor.weightrecord.common.http.OssTokenApi;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.db.AccountSurfacePreference;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.db.WeightBaseService;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.model.AccountModel;
import com.calmedor.weightrecord.model.BaseModel;
import com.calmedor.weightrecord.model.LogModel;
import com.calmedor.weightrecord.model.WeightTagModel;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingSyncManager;
import com.calmedor.weightrecord.util.IntentUtil;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class UserInfoCache {
    private static final String TAG ="wenny";
    /**
     * Storage token from the last successful syncOSSToken. getOSSTokenResponse reuses it while its
     * expiration, in seconds, has not passed.
     */
    private OSSTokenResponse mOSSTokenResponse;
    /**
     * Loaded lazily by getSettingBean for the UID current at that moment. Null forces a reload,
     * which logout relies on.
     */
    private SettingBean settingBean;
    private int userUnit =-1;
    private int decimalLength =-1; // 位数长度
    private int targetTipRate;
    /**
     * -1 marks "not yet resolved". getInitialWeight runs its lookup chain only for exactly this
     * value.
     */
    private Float initialWeight = -1f;
    private int initialWeightDateNum;
    /**
     * Holder idiom: the JVM initializes sUserInfo once, when getInstance first touches this class.
     */
    private static class UserInfoCacheFactory{
        final static UserInfoCache sUserInfo = new UserInfoCache();
    }
    private UserInfoCache() {

    }
    public static UserInfoCache getInstance(){
        return UserInfoCacheFactory.sUserInfo;
    }
    /**
     * The signed-in user is the one UserAccountManager holds.
     */
    public  UserBaseModel getCurrentUser(){
        return UserAccountManager.getInstance().getCurrentUser();
    }
    /**
     * The user is always replaced, even with null. The cached initial weight is overwritten only
     * by a positive value, so a null user or a missing weight leaves the previous one cached.
     */
    public void setUserModel(UserBaseModel userModel) {
        UserAccountManager.getInstance().setCurrentUser(userModel);
        if (userModel!= null&& userModel.getInitialWeight()!=null && userModel.getInitialWeight()>0){

            setInitialWeight(userModel.getInitialWeight());
        }
    }

    /**
     * Taken from getSettingBean, so it follows whichever settings object is cached.
     */
    public int getUserUnit() {
        return getSettingBean().getWeightUnit();
    }

    public void setUserUnit(int userUnit) {
        this.userUnit = userUnit;
    }

    public int getDecimalLength() {
        return getSettingBean().getDecimalLength();
    }

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    /**
     * Once loaded, the object is kept until setSettingBean or logout replaces it.
     */
    public SettingBean getSettingBean() {
        if (settingBean == null){
            settingBean = UserSettingSharePreference.getUserSettingFormShare(getCurrentUID());
        }
        return settingBean;
    }

    public void setSettingBean(SettingBean settingBean) {
        this.settingBean = settingBean;
    }

    public void setInitialWeight(Float initialWeight) {
        this.initialWeight = initialWeight;
    }

    @SuppressLint("CheckResult")
    public void getUserInfo(){
        // The UID comes from stored preferences, so this works before any user has been set in
        // memory.
        int uid = AccountSurfacePreference.getCurrentUserUID();
        LogUtils.log(TAG,"getUserInfo uid = "+uid);
        // 不存在登录态
        if (uid ==1){
            syncUserTag();
            appStartup();
            setPushTag();
            return;
        }
        final AccountModel accountModel = new AccountModel();
        // Handles the login-by-token reply on the main thread. By then the flatMap step has
        // already set the locally stored user.
        DisposableObserver<HttpResponse<UserBaseModel>> disposable =  new DisposableObserver<HttpResponse<UserBaseModel>>() {

            @Override
            public void onNext(HttpResponse<UserBaseModel> httpResponse) {
                LogUtils.log(TAG," httpResponse = "+ httpResponse.toString());
                // A reply without a result block is ignored entirely, including the tag sync
                // below.
                if (httpResponse.getResult() == null){
                    return;
                }
                UserBaseModel responseData = httpResponse.getData();
                syncUserTag();
                // Weight data is synced only when an earlier sync time was recorded. This step
                // runs before the result code is checked.
                if (UserSettingSharePreference.getSyncWeightTime() > 0) {
                    LoginManager.getInstance(MainApplication.mContext).syncWeightData(responseData,false);
                }
                // Only code 0 with data replaces the current user. The settings sync, push tags
                // and local save all use the fresh server copy.
                if (httpResponse.getResult().getCode()==0 &&responseData!=null){
                     SettingSyncManager.getInstance().syncSetting(responseData.getUserId(),false);
                    setUserModel(responseData);
                    setPushTag();
                    accountModel.saveUserLocal(responseData).subscribe();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Code 1013 signs the user out locally and posts a sticky SignStatusEvent(1). Code
                // 1010 posts SignStatusEvent(2) and keeps the user. Any other failure, including
                // errors that are not HttpResultError, only reaches the client initialization
                // below.
                if (e instanceof HttpResultError){
                    HttpResultError error = (HttpResultError) e;
                    if (error.getCode()== 1013){
                        // 退出登录
                        LoginManager.getInstance(MainApplication.mContext).logout(false);
                        EventBus.getDefault().postSticky(new EventModels.SignStatusEvent(1));
                    }else if (error.getCode() == 1010){
                        EventBus.getDefault().postSticky(new EventModels.SignStatusEvent(2));
                    }
                }
                // Whatever the error, OssManager's client is still initialized on an io thread,
                // and its emissions are ignored.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        OssManager.getInstance().initClient();
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {

                    }

                    @Override
                    public void onError(Throwable e) {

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
        // Order matters: the stored user is set and the startup log is sent before loginByToken is
        // called with that user's saved token. The chain runs on an io thread and delivers to the
        // observer above on the main thread.
        accountModel.queryUserById(uid)
                .flatMap(new Function<UserBaseModel, ObservableSource<HttpResponse<UserBaseModel>>>() {
                    @Override
                    public ObservableSource<HttpResponse<UserBaseModel>> apply(UserBaseModel userBaseModel) throws Exception {
                        setUserModel(userBaseModel);
                        appStartup();

                        LogUtils.log("wenny queryUserByUserId"+userBaseModel.toString());
                        return accountModel.loginByToken(userBaseModel.getLoginToken());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);

        // Runs alongside the login chain. The client is initialized only when a new token was
        // fetched and stored.
        syncOSSToken().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean){
                    OssManager.getInstance().initClient();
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
    public void setPushTag() {

        // Uploads the device token first. That call returns early when nobody is signed in or the
        // token was already saved.
        new PushTokenManager().checkAndSaveDeviceToken(MainApplication.mContext);

        //获取消息推送代理实例
        final PushAgent mPushAgent = PushAgent.getInstance(MainApplication.mContext);
        mPushAgent.setNotificaitonOnForeground(false);
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // Only a non-empty custom payload is handed to IntentUtil. Clicks without one do
                // nothing here.
                if (StringUtils.isNotNull(uMessage.custom)){

                    IntentUtil.setPushMessage(uMessage.custom);
                }
            }
        });
        mPushAgent.setMessageHandler(new UmengMessageHandler(){
            @Override
            public Notification getNotification(Context context, UMessage msg) {

                // The custom payload is parsed as JSON, and its action field picks which click
                // event is reported. Other actions report nothing, and the default notification is
                // built in every case.
                if (StringUtils.isNotNull(msg.custom)) {

                    JSONObject jsonObject = JSON.parseObject(msg.custom);
                    if ("weekreport_web".equals(jsonObject.getString("action"))) {
                        UmengUtil.umengClickReport("c_weeklytips_service");
                    } else if ("weight_alert".equals(jsonObject.getString("action"))) {
                        UmengUtil.umengClickReport("c_weighttips_service");
                    }
                }
                return super.getNotification(context, msg);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);

                Log.d("action11" , " dealWithCustomMessage "+uMessage.custom);

        }
        });

        // Alias and tag registration run on an io thread. The emitter never emits or completes, so
        // the empty subscribe only starts the work.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> d) throws Exception {
                if (mPushAgent == null) {
                    return;
                }

                // A signed-in user gets their UID as an alias of type userId and the login_user
                // tag. removeLoginTag later deletes that tag.
                if (UserInfoCache.getInstance().isLogin()){
                    mPushAgent.addAlias("" + UserInfoCache.getInstance().getCurrentUID(), "userId", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {
                        }
                    });

                    if (mPushAgent == null || mPushAgent.getTagManager() == null) {
                        return;
                    }
                    mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {

                        }
                    }, "login_user");
                }
                // The have_weight_user tag depends only on a stored first weight, so it is added
                // even when nobody is signed in.
                if (WeightBaseService.getInstance(MainApplication.mContext).getFirstWeight() != null){
                    if (mPushAgent == null || mPushAgent.getTagManager() == null) {
                        return;
                    }
                    mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {

                        }
                    }, "have_weight_user");
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }
    /**
     * Counterpart of the login_user tag added in setPushTag. It runs on an io thread and returns
     * without error when there is no tag manager.
     */
    public void removeLoginTag() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> d) throws Exception {
                PushAgent mPushAgent = PushAgent.getInstance(MainApplication.mContext);

                if (mPushAgent == null || mPushAgent.getTagManager() == null) {
                    return;
                }

                mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean b, ITagManager.Result result) {

                    }
                }, "login_user");
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    public  void logout(){
        getInstance().setUserModel(null);
        // These resets are needed because setUserModel(null) leaves the cached settings, initial
        // weight and storage token in place.
        settingBean = null;
        initialWeight =-1F;
        initialWeightDateNum = 0;
        mOSSTokenResponse = null;
        getInstance().setUserUnit(-1);
        // Tag removal is asynchronous, so logout returns before the tag is deleted.
        removeLoginTag();
    }
    public  void appStartup(){
        // The startup log result and its errors are ignored, and no scheduler is set here.
        new LogModel().uploadStartupLog().subscribe(new DisposableObserver<HttpResponse>() {
            @Override
            public void onNext(HttpResponse httpResponse) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void syncUserTag(){

        // The tag sync runs on an io thread, and its errors are only printed.
        new WeightTagModel().syncWeightTag(false).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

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
     * Emits false without a request when nobody is signed in. Otherwise it emits true only when
     * the reply carries data, after storing that data both as JSON in preferences and in
     * mOSSTokenResponse.
     */
    public Observable<Boolean> syncOSSToken(){

        int userId = getCurrentUID();
        if (userId==1){
            return   Observable.just(false);
        }
        return  new BaseModel() {
        }.getRetrofitService(OssTokenApi.class).fetchOssToken(""+ userId).map(new Function<HttpResponse<OSSTokenResponse>, Boolean>() {
            @Override
            public Boolean apply(HttpResponse<OSSTokenResponse> tokenResponseHttpResponse) throws Exception {
                boolean result = false;
                if (tokenResponseHttpResponse!= null &&tokenResponseHttpResponse.getData()!=null){
                    AccountSurfacePreference.saveOSSToken(JSON.toJSONString(tokenResponseHttpResponse.getData()));
                    mOSSTokenResponse = tokenResponseHttpResponse.getData();
                    result = true;
                }
                return result;
            }
        });
    }

    public Observable<OSSTokenResponse> getOSSTokenResponse(){
        if (getCurrentUID() == 1){
            // Returns an empty stream, not null: subscribers get onComplete with no value when
            // nobody is signed in.
            return Observable.<OSSTokenResponse>empty();
        }
        // Expiration is compared in seconds. For example, expiration 1700 with now at 1700 s gives
        // 0, so the cached token is reused; at 1701 s it is refreshed.
        if (mOSSTokenResponse!=null &&mOSSTokenResponse.getExpiration()-System.currentTimeMillis()/1000>=0){
            return   Observable.just(mOSSTokenResponse);
        }
        return syncOSSToken().map(new Function<Boolean, OSSTokenResponse>() {
            @Override
            public OSSTokenResponse apply(Boolean aBoolean) throws Exception {

                if (aBoolean){
                    // The token is read back from preferences rather than taken from the reply.
                    // When the fetch had no data, the previous cached value is returned.
                    mOSSTokenResponse= JSON.parseObject(AccountSurfacePreference.getOSSToken(),OSSTokenResponse.class);
                }
                return mOSSTokenResponse;
            }
        });
    }

    /**
     * 获取当前用户Userid
     * @return
     */
    public int getCurrentUID(){
        // 1 is the no-user value that the rest of this class tests against.
        if (getCurrentUser() == null){
            return 1;
        }
        return getCurrentUser().getUserId();
    }

    /**
     * 判断是否登陆
     * @return
     */
    public boolean isLogin(){
        return  getCurrentUID() == 1?false:true;
    }

    /**
     * 获取起始体重的称重日期时间戳
     *
     * @return
     */
    public int getInitialWeightDateNum() {
        // A non-zero date on the current user wins; otherwise the stored preference value is used.
        // Either result is written to initialWeightDateNum.
        UserBaseModel userBaseModel = getInstance().getCurrentUser();
        if (userBaseModel != null && userBaseModel.getInitialWeightDateNum() != null && userBaseModel.getInitialWeightDateNum() != 0) {
            initialWeightDateNum = userBaseModel.getInitialWeightDateNum();
            return initialWeightDateNum;
        }
        initialWeightDateNum = AccountSurfacePreference.getUserInitWeightDateNum();
        return initialWeightDateNum;
    }

    /**
     * 返回用户的起始体重信息（如果用户未注册，initialWeightStr 拿用户手动输入的起始体重信息）
     *
     * @return
     */
    public Float getInitialWeight() {
        // Lookup order: a non-zero weight on the current user, then the stored string, then the
        // first stored weigh-in. The first two are cached. The weigh-in value is returned without
        // caching, so each call repeats that query. If none is found, -1 is returned.
        if (initialWeight != null && initialWeight == -1f){
            UserBaseModel userBaseModel = getInstance().getCurrentUser();
            if (userBaseModel != null && userBaseModel.getInitialWeight() != null && userBaseModel.getInitialWeight() != 0) {
                initialWeight = userBaseModel.getInitialWeight();
                return initialWeight;
            }
            // 没有登录过，用SharPreferen 里的数据
            String initialWeightStr = AccountSurfacePreference.getUserInitWeight();
            if (StringUtils.isNotNull(initialWeightStr)) {
                // Float.valueOf throws NumberFormatException if the stored string is not a number.
                initialWeight = Float.valueOf(initialWeightStr);
                return initialWeight;
            }
            //如果前面两个都没有，就拿数据库里面的第一个称重获取
            WeightChart firstWeight = WeightBaseService.getInstance(MainApplication.mContext).getFirstWeight();
            if (firstWeight != null) {
                return firstWeight.getWeight();
            }
        }


        return initialWeight;
    }
    public float getTargetTipRate(){
        // The default 0.1 is also returned when settings are not yet loaded, because settingBean
        // is read directly and not through getSettingBean.
        float result = 0.1f;
        Float initialWeight = getInitialWeight();
        if (initialWeight == null ||initialWeight == -1 ||settingBean == null ||settingBean.getTargetWeight()<=0){
            return  result;
        }
        // A relative gap under 15% gives 0.1, otherwise 0.05. For example, initial 80 and target
        // 70 give 10/80 = 0.125, so 0.1; target 60 gives 0.25, so 0.05.
        if (Math.abs((initialWeight - settingBean.getTargetWeight()) / initialWeight)<0.15){
            result = 0.1f;
        }else {
            result = 0.05f;
        }

        return  result;
    }

    public int getTargetType() {
        Float initWeight = getInstance().getInitialWeight();
        float targetWeight = UserSettingSharePreference.getUserTarget();
        // Returns 1 when either weight is unknown or the target is at or below the initial weight,
        // and 3 only when the target is above it. For example, initial 70 with target 65 gives 1,
        // and target 75 gives 3.
        if (targetWeight == 0 || initWeight == null || initWeight <= 0 || initWeight - targetWeight >= 0) {
            return 1;
        }
        return 3;
    }

    public int getUserHeight(){
        UserBaseModel userBaseModel = getInstance().getCurrentUser();
        // A signed-out user gets the height stored in preferences. A signed-in user with no height
        // gets 0.
        if(!getInstance().isLogin()){
            return AccountSurfacePreference.getUserHeight();
        }else if(userBaseModel.getHeight()== null){
            return 0;
        }else {
            return userBaseModel.getHeight();
        }
    }

}
