/*
 * Connects account screens to the remote ApiService and the local user table, keeping
 * UserAccountManager's current user in step. Most methods return Observables built from getApi or
 * getDao for the caller to subscribe; uploadUserInfo, reportBannerEvent and updateUserAvatar
 * subscribe themselves and handle the outcome inside. Profile updates follow one path: set the
 * current user, upsert it locally by userId through saveUserLocal, then send the profile to the
 * server. updateUserInfo also copies body data into today's diet plan. updateUserVipInfo alone
 * runs synchronously, writing one column straight through ORMLite.
 */
package com.calmedor.weightrecord.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserBaseModelDao;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.login.ThirdpartyInfo;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.BindAccountBean;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountModel extends ApiRequestBuilder {

    /**
     * Posted to the UI handler because LiveData.observeForever must be called on the main thread.
     * The plan is looked up by today's date key, and only sex, height, year and activity model are
     * copied from the user.
     */
    private void syncDietPlanWithUser(UserBaseModel user) {
        UiManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                MutableLiveData<DietPlanBean> data = PlanDataManager.Companion.getInstance(MainApplication.mContext).getPlanForDate(DateUtils.toDateKey(new Date()));
                data.observeForever(new Observer<DietPlanBean>() {
                    @Override
                    public void onChanged(DietPlanBean dietPlanBean) {
                        // The observer detaches on its first value, so later emissions, including
                        // any caused by the edit below, never run it again; a null plan is left
                        // alone and no event is posted.
                        data.removeObserver(this);
                        if (dietPlanBean != null) {
                            dietPlanBean.setSex(user.getSex());
                            dietPlanBean.setHeight(user.getHeight());
                            dietPlanBean.setYear(user.getYear());
                            dietPlanBean.setActivityModel(user.getActivityModel());
                            PlanDataManager.Companion.getInstance(MainApplication.mContext).editFoodPlan(dietPlanBean);
                            UiManager.getInstance().postDelayed(() -> EventBus.getDefault().post(new AppEvents.DietStatusEvent(2)), 500L);
                        }
                    }
                });
            }
        });
    }

    /**
     * Results: no current user gives false; bind with an empty stored social name gives true
     * without a request; otherwise the server decides, and only result code 0 gives true.
     */
    private Observable<Boolean> checkSocialLogin(String socialName, boolean bind) {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        if (user != null) {
            if (bind && StringUtils.isNullOrEmpty(user.getSocialName())) {
                return Observable.just(true);
            }
            // The last argument is 1 when binding and null otherwise.
            return getApi(ApiService.class).checkSocialName(socialName, user.getUserId(), bind ? 1 : null)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<HttpResponse, Boolean>() {
                        @Override
                        public Boolean apply(@NonNull HttpResponse httpResponse) throws Exception {
                            // When binding, the name is stored on the current user and saved
                            // locally before the result code is checked, so it is kept even if the
                            // server answers with a non-zero code.
                            if (bind) {
                                user.setSocialName(socialName);
                                UserAccountManager.getInstance().setCurrentUser(user);
                                // The local save is started without waiting, and its outcome does
                                // not affect the returned Boolean.
                                saveUserLocal(user).subscribe();
                            }
                            return httpResponse.getResult().getCode() == 0;
                        }
                    });
        } else {
            return Observable.just(false);
        }
    }

    public Observable<HttpResponse<UserBaseModel>> loginByThirdparty(ThirdpartyInfo requestBean) {
        // The stored OAID string is read with a null default, so a missing value is sent as null.
        String oaidData = SpUtils.getString("KEY_APP_OAID_DATA", null);
        // This login variant fills the open id and union id slots plus name and avatar, leaving
        // the access-token and phone-token slots null.
        return getApi(ApiService.class).login(1, 2, requestBean.getOpenId(), requestBean.getOpenUnionId(), null, null, null, requestBean.getRealName(), requestBean.getAvatarUrl(), String.valueOf(6), oaidData);
    }

    /**
     * Fire-and-forget: runs on the io scheduler with empty callbacks, so the response and any
     * error are dropped. The user id comes from UserAccountManager, not from the passed user.
     */
    public void uploadUserInfo(UserBaseModel user) {
        getApi(ApiService.class)
                .updateUserInfo(
                        user.getHeight(),
                        null,
                        null,
                        user.getSocialName(),
                        user.getSocialAvatar(),
                        user.getSex(),
                        UserAccountManager.getInstance().getUserId(),
                        user.getYear(),
                        user.getActivityModel(),
                        user.getPlanList()
                )
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<HttpResponse>() {
                    @Override
                    public void onNext(@NotNull HttpResponse httpResponse) {

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 绑定三方账号
     */
    public Observable<HttpResponse<BindAccountBean>> bindThirdparty(ThirdpartyInfo requestBean) {
        // The account to bind to is always the one UserAccountManager reports, not a value from
        // requestBean.
        int userId = UserAccountManager.getInstance().getUserId();
        return getApi(ApiService.class).bindThirdparty(
                requestBean.getOpenId(),
                requestBean.getOpenUnionId(),
                requestBean.getOpenAccessToken(),
                userId
        );
    }


    /**
     * 绑定手机号
     */
    public Observable<HttpResponse<BindAccountBean>> bindPhone(String userPhone, String verifyCode, String token) {
        int userId = UserAccountManager.getInstance().getUserId();
        // The constants 2 and 1 are passed through unchanged, together with the caller's phone,
        // code and token.
        return getApi(ApiService.class).bindPhone(
                userPhone,
                verifyCode,
                token,
                2,
                userId,
                1
        );
    }

    /**
     * Only a user whose stored social name is non-empty reaches the server, through
     * checkSocialLogin in bind mode, which also re-saves that name locally.
     */
    public Observable<Boolean> checkSocialBound() {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        if (user == null) {
            return Observable.just(false);
        }
        if (user.getSocialName() != null && !"".equals(user.getSocialName())) {
            return checkSocialLogin(user.getSocialName(), true);
        }
        return Observable.just(false);
    }

    /**
     * 删除本地用户
     */
    public Observable<Boolean> deleteLocalUser(UserBaseModel user) {
        // Delegates straight to the DAO; the Boolean it emits is passed through unchanged.
        return getDao(MainApplication.mContext, UserBaseModelDao.class).delete(user);
    }

    /**
     * 通过TOKEN登录
     */
    public Observable<HttpResponse<UserBaseModel>> loginByToken(String loginToken) {
        return getApi(ApiService.class).loginByToken(loginToken);
    }

    public Observable<Boolean> checkSocialNameAvailable(String name) {
        // Uses non-bind mode, so the current user and the local table are left unchanged; true
        // means the server answered with code 0.
        return checkSocialLogin(name, false);
    }

    public void reportBannerEvent(String bannerid, int type, String appversion) {
        HashMap<String, String> params = new HashMap<>();
        params.put("banner_id", bannerid);
        // Type 0 logs a show event and type 1 a click event; any other type skips analytics but is
        // still reported to the server below.
        if (type == 0) {
            AnalyticsTracker.INSTANCE.trackEvent("home_banner_show", params);
        } else if (type == 1) {
            AnalyticsTracker.INSTANCE.trackEvent("home_banner_click", params);
        }

        int userid = UserAccountManager.getInstance().getUserId();
        // The server response and any error are ignored.
        getApi(ApiService.class).reportBanner(bannerid, type, userid, appversion)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<HttpResponse>() {
            @Override
            public void onNext(@NotNull HttpResponse httpResponse) {

            }

            @Override
            public void onError(@NotNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public Observable<HttpResponse<UserBaseModel>> loginByThirdpartyOpenId(ThirdpartyInfo requestBean) {
        String oaidData = SpUtils.getString("KEY_APP_OAID_DATA", null);
        // Only the phone token from requestBean is sent; the open id, union id, access token, name
        // and avatar slots are all null.
        return getApi(ApiService.class).login(1, 2, null, null, null, null, requestBean.getPhoneToken(), null, null, String.valueOf(6), oaidData);
    }

    public Observable<HttpResponse> fetchUserInfo(int userId) {
        // Unlike most methods here, this one already subscribes on io and observes on the main
        // thread.
        return getApi(ApiService.class).fetchUserInfo(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<UserBaseModel>> loginByThirdpartyNickname(ThirdpartyInfo requestBean) {
        String oaidData = SpUtils.getString("KEY_APP_OAID_DATA", null);
        // Sends the open id in the slot that loginByThirdparty leaves null, paired with the access
        // token, plus name and avatar; union id and phone token stay null.
        return getApi(ApiService.class).login(1, 2, null, null, requestBean.getOpenId(), requestBean.getOpenAccessToken(), null, requestBean.getRealName(), requestBean.getAvatarUrl(), String.valueOf(6), oaidData);
    }

    /**
     * 获取用户
     */
    public Observable<UserBaseModel> queryUserById(int userid) {
        // Emits the first matching row; a null or empty list yields an Observable that completes
        // with no item, so subscribers must handle onComplete without onNext.
        return getDao(MainApplication.mContext, UserBaseModelDao.class).queryByUserId(userid).flatMap(new Function<List<UserBaseModel>, ObservableSource<UserBaseModel>>() {
            @Override
            public ObservableSource<UserBaseModel> apply(List<UserBaseModel> userBaseModels) throws Exception {
                if (userBaseModels != null && userBaseModels.size() > 0) {
                    return Observable.just(userBaseModels.get(0));
                }
                return Observable.empty();
            }
        });
    }

    /**
     * 绑定用户关系
     */
    public Observable<HttpResponse<UserBaseModel>> bindUserRelation(int bindType, int bindUserId, int toUserId) {
        int userId = UserAccountManager.getInstance().getUserId();
        // The current user's id is sent as the fourth argument, after the caller's type and the
        // two user ids.
        return getApi(ApiService.class).bindUserRelation(bindType, bindUserId, toUserId, userId);
    }

    /**
     * 本地保存用户
     *
     * @param user 用户
     */
    public Observable<Boolean> saveUserLocal(UserBaseModel user) {
        // Upserts keyed by userId: if a row exists, the first match's model id is copied onto the
        // passed user so the update targets that row. The passed object is modified in place.
        UserBaseModelDao userDao = getDao(MainApplication.mContext, UserBaseModelDao.class);
        return userDao.queryByUserId(user.getUserId()).flatMap(userBaseModels -> {
            if (userBaseModels != null && userBaseModels.size() > 0) {
                user.setmModelId(userBaseModels.get(0).getmModelId());
                return userDao.updatUser(user);
            } else {
                return userDao.insertUser(user);
            }
        });
    }

    /**
     * 解绑账号
     */
    public Observable<Boolean> unbindAccount(int bindStatus) {
        int userId = UserAccountManager.getInstance().getUserId();
        // Code 0 gives true. Code 1020 shows a toast saying the last binding cannot be unbound,
        // then gives false. A null result or any other code gives false. Network errors arrive as
        // onError.
        return getApi(ApiService.class).unbind(bindStatus, userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse response) throws Exception {
                if (response.getResult() != null && response.getResult().getCode() == 0) {
                    return Observable.just(true);
                } else if (response.getResult() != null && response.getResult().getCode() == 1020) {
                    ToastUtil.showToast("最后一个绑定，不能解绑", MainApplication.mContext);
                    return Observable.just(false);
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * 更新用户头像
     */
    public void updateUserAvatar(String userAvatar, int type, ResultCallback<Boolean> callback) {
        // A non-zero code shows the server's message, and the callback receives whether the code
        // was 0. A request error toasts the exception message and reports false. A null callback
        // is allowed.
        getApi(ApiService.class).updateAvatar(userAvatar, type, UserAccountManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<HttpResponse<UserBaseModel>>() {
            @Override
            public void onNext(@NotNull HttpResponse<UserBaseModel> userBaseModelHttpResponse) {
                if (userBaseModelHttpResponse.getResult().getCode() != 0) {
                    ToastUtil.showToast(userBaseModelHttpResponse.getResult().getMsg(), MainApplication.mContext);
                }
                if (callback != null) {
                    callback.done(userBaseModelHttpResponse.getResult().getCode() == 0);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                ToastUtil.showToast(e.getMessage(), MainApplication.mContext);
                if (callback != null) {
                    callback.done(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 先本地用户，然后更新用户信息
     */
    public Observable<Boolean> updateUserInfo(UserBaseModel user) {
        // Order matters: the diet-plan sync is queued on the main thread, the current user is
        // replaced at once, the server call starts only after the local save emits, and the save's
        // Boolean is ignored.
        syncDietPlanWithUser(user);
        UserAccountManager.getInstance().setCurrentUser(user);
        return saveUserLocal(user).flatMap((Function<Boolean, ObservableSource<HttpResponse>>) aBoolean -> getApi(ApiService.class)
                .updateUserInfo(
                        user.getHeight(),
                        null,
                        null,
                        user.getSocialName(),
                        user.getSocialAvatar(),
                        user.getSex(),
                        UserAccountManager.getInstance().getUserId(),
                        user.getYear(),
                        user.getActivityModel(),
                        user.getPlanList()
                )
        ).map(new Function<HttpResponse, Boolean>() {
            @Override
            public Boolean apply(HttpResponse userBaseModelHttpResponse) throws Exception {
                // RxJava 2 does not pass null items to map, so any response that arrives maps to
                // true, whatever its code; failures surface only through onError.
                if (userBaseModelHttpResponse != null) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 先本地用户，然后更新用户信息
     */
    @Deprecated
    public Observable<Boolean> updateUserInfoLegacy(String avatarUrl, Integer height, String nickName, Integer sex, Integer year, Integer activityModel) {
        // With no current user this reports true and changes nothing. Height, sex and year are
        // applied only when above 0, while avatar, nickname and activity model accept any non-null
        // value. For example, (null, 0, "", 2, null, null) clears the nickname to "", sets sex to
        // 2 and leaves height alone.
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        if (user == null) {
            return Observable.just(true);
        }
        if (avatarUrl != null) {
            user.setSocialAvatar(avatarUrl);
        }
        if (height != null && height > 0) {
            user.setHeight(height);
        }
        if (nickName != null) {
            user.setSocialName(nickName);
        }
        if (sex != null && sex > 0) {
            user.setSex(sex);
        }
        if (year != null && year > 0) {
            user.setYear(year);
        }
        if (activityModel != null) {
            user.setActivityModel(activityModel);
        }
        return updateUserInfo(user);
    }

    public Observable<Boolean> updateUserProfile(UserBaseModel user) {
        // Same steps as updateUserInfo except that today's diet plan is not touched.
        UserAccountManager.getInstance().setCurrentUser(user);
        return saveUserLocal(user).flatMap((Function<Boolean, ObservableSource<HttpResponse>>) aBoolean -> getApi(ApiService.class)
                .updateUserInfo(
                        user.getHeight(),
                        null,
                        null,
                        user.getSocialName(),
                        user.getSocialAvatar(),
                        user.getSex(),
                        UserAccountManager.getInstance().getUserId(),
                        user.getYear(),
                        user.getActivityModel(),
                        user.getPlanList()
                )
        ).map(new Function<HttpResponse, Boolean>() {
            @Override
            public Boolean apply(HttpResponse userBaseModelHttpResponse) throws Exception {
                if (userBaseModelHttpResponse != null) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 只更新本地用户信息
     */
    public Boolean updateUserVipInfo(int userid, String vipInfoJson) {
        // Runs synchronously on the calling thread. The result is true only when at least one row
        // with that user id was changed, so an unknown id or an SQLException gives false.
        try {
            String paramLog = "updateUserVipInfo: " + vipInfoJson;
            UpdateBuilder updateBuilder = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class).updateBuilder();
            // c_25: 会员信息列, c_02: 用户id列
            updateBuilder.updateColumnValue("c_25", vipInfoJson).where().eq("c_02", userid);
            int result = updateBuilder.update();
            boolean updateResult = result > 0 ? true : false;
            String log = "updateUserVipInfo: 更新用户会员信息" + (updateResult ? "成功" : "失败");
            return updateResult;
        } catch (SQLException e) {
            e.printStackTrace();
            String log = "updateUserVipInfo: 更新用户会员信息失败，error：" + e.getMessage();
            return false;
        }

    }

    /**
     * 根据userId获取用户信息
     */
    public Observable<HttpResponse<UserBaseModel>> fetchUserDetail(Integer userId) {
        // No schedulers are applied here; threading is left to the caller.
        return getApi(ApiService.class).getUserDetail(userId);
    }

}
