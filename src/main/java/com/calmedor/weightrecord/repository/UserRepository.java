/*
 * Moves user-account data among the remote ApiService, the local UserBaseDao and the in-memory
 * current user held by UserAccountManager. Most methods return cold Observables that do nothing
 * until subscribed, but uploadUserInfo and reportBannerEvent subscribe themselves and drop the
 * outcome. Profile edits follow a fixed order in saveAndUploadUser: the diet plan is updated, the
 * in-memory user is replaced, the row is saved through saveUserModel, and only then is the server
 * updated. Social-name sync and initial-weight updates also write back through saveUserModel,
 * which chooses update or insert by user id.
 */
package com.calmedor.weightrecord.repository;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.HomeBannerEntry;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.UserBaseDao;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.ThirdpartyInfo;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserRepository extends BaseRepository {

    private void updateDietPlan(final UserBaseModel userBaseModel) {
        // Posting to the UI handler makes observeForever run on the main thread, which LiveData
        // requires. The observer copies sex, height and year into today's plan and saves it, then
        // removes itself after the first non-null plan. Null emissions leave it registered.
        UiManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                final MutableLiveData<DietPlanBean> result = PlanDataManager.Companion.getInstance(MainApplication.mContext).getPlanForDate(DateUtil.dateToDateNum(new Date()));
                result.observeForever(new Observer<DietPlanBean>() {
                    @Override
                    public void onChanged(DietPlanBean planBean) {
                        if (planBean != null) {
                            planBean.setSex(userBaseModel.getSex());
                            planBean.setHeight(userBaseModel.getHeight());
                            planBean.setYear(userBaseModel.getYear());
                            PlanDataManager.Companion.getInstance(MainApplication.mContext).editFoodPlan(planBean);
                            //只执行一次
                            result.removeObserver(this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传第三方名称；isCrypto 时同时更新并保存本地用户
     */
    private Observable<Boolean> bindSocialAccount(String userName, boolean isCrypto) {
        // With no current user, false is returned and no request is sent.
        UserBaseModel baseModel = UserAccountManager.getInstance().getCurrentUser();
        if (baseModel == null) return Observable.just(false);
        // With isCrypto set and no social name stored, no request is sent and true is returned.
        if (isCrypto && StringUtils.isNullOrEmpty(baseModel.getSocialName())) {
            return Observable.just(true);
        }

        // The crypto argument is 1 when isCrypto is set and null otherwise.
        Integer crypto = null;
        if (isCrypto) crypto = 1;
        return getApi(ApiService.class).updateSocialName(userName, baseModel.getUserId(), crypto)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull HttpResponse response) throws Exception {
                        // Only the isCrypto path writes the name back, into the in-memory user
                        // and, through a fire-and-forget subscribe, to the database. The emitted
                        // result is whether the response code is 0, independent of that save.
                        if (isCrypto) {
                            baseModel.setSocialName(userName);
                            UserAccountManager.getInstance().setCurrentUser(baseModel);
                            saveUserModel(baseModel).subscribe();
                        }

                        return response.getResult().getCode() == 0;
                    }
                });
    }

    public Observable<HttpResponse<UserBaseModel>> loginThirdPartyWithOpenId(ThirdpartyInfo info) {
        // The three third-party login methods call the same endpoint with the same constants and
        // differ only in which identifier is filled. Here it is the open id and union id, with the
        // other identifier slots left null.
        return getApi(ApiService.class).thirdPartyLogin(1, 2, info.getOpenId(), info.getOpenUnionId(), null, null, "2");
    }

    /**
     * 上传用户信息，忽略返回结果
     */
    public void uploadUserInfo(UserBaseModel userBaseModel) {
        // Fire-and-forget: the observer ignores every outcome, errors included, so callers learn
        // nothing of success. Weight fields are sent as null, and the user id comes from
        // UserAccountManager rather than from the model.
        getApi(ApiService.class).updateUserInfo(userBaseModel.getHeight(),
                null, null, userBaseModel.getSocialName(), userBaseModel.getSocialAvatar(),
                userBaseModel.getSex(), UserAccountManager.getInstance().getUserId(),
                userBaseModel.getYear(),
                userBaseModel.getActivityModel())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DisposableObserver<HttpResponse>() {
                    @Override
                    public void onNext(@org.jetbrains.annotations.NotNull HttpResponse response) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                    }
                });
    }

    /**
     * 第三方信息关联绑定用户
     */
    public Observable<HttpResponse<UserBaseModel>> bindThirdPartyAccount(ThirdpartyInfo info) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getApi(ApiService.class).bindThirdParty(info.getOpenUnionId(), info.getQqUnionId(), userId);
    }

    /**
     * 用手机号登录
     */
    public Observable<HttpResponse<UserBaseModel>> loginByPhone(String phone, String calcCode, String tokenCode) {

        // The current user's id is sent along with the phone number and both codes; the remaining
        // arguments are fixed constants.
        int userId = UserAccountManager.getInstance().getUserId();
        return getApi(ApiService.class).phoneLogin(phone, calcCode, tokenCode, 2, userId, 1);
    }

    /**
     * 同步第三方名称信息
     */
    public Observable<Boolean> syncSocialName() {
        UserBaseModel baseModel = UserAccountManager.getInstance().getCurrentUser();
        if (baseModel == null) return Observable.just(false);
        // Only a non-empty stored social name is resent, through the isCrypto path, so success
        // also rewrites it locally. No user or no name gives false without a request.
        if (baseModel.getSocialName() != null && !"".equals(baseModel.getSocialName())) {
            return bindSocialAccount(baseModel.getSocialName(), true);
        }
        return Observable.just(false);
    }

    public Observable<Boolean> saveUserLocal(UserBaseModel userBaseModel) {
        // This always inserts, unlike saveUserModel, which updates an existing row with the same
        // user id.
        return getDao(MainApplication.mContext, UserBaseDao.class).insert(userBaseModel);
    }

    /**
     * 获取首页的banner
     */
    public Observable<HttpResponse<HomeBannerEntry>> getHomeBanner(String version) {
        int userId = UserAccountManager.getInstance().getUserId();
        // Network work runs on the io scheduler and results arrive on the main thread, so
        // subscribers may touch views directly.
        return getApi(ApiService.class).getHomeBanner(userId, version, 3).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<UserBaseModel>> loginByToken(String tokenCode) {
        return getApi(ApiService.class).tokenLogin(tokenCode);
    }

    /**
     * 提交第三方名称，返回是否成功
     *
     * @param userName 第三方名称
     */
    public Observable<Boolean> checkSocialName(String userName) {
        // Runs the non-isCrypto path: the name is always sent, nothing is stored locally, and the
        // result is true only for response code 0.
        return bindSocialAccount(userName, false);
    }

    public void reportBannerEvent(String bannerId, int type, String version) {
        HashMap<String, String> customEventParam = new HashMap<>();
        customEventParam.put("banner_id", bannerId);
        // Type 0 logs a show event and type 1 a click event. Any other type skips analytics but is
        // still reported to the server; type 2, for example, produces only the network report.
        if (type == 0) {
            AnalyticsTracker.INSTANCE.trackEvent("home_banner_show", customEventParam);
        } else if (type == 1) {
            AnalyticsTracker.INSTANCE.trackEvent("home_banner_click", customEventParam);
        }

        int userId = UserAccountManager.getInstance().getUserId();
        // The server report's result, success or error, is ignored.
        getApi(ApiService.class).reportBanner(bannerId, type, userId, version)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<HttpResponse>() {
                    @Override
                    public void onNext(@org.jetbrains.annotations.NotNull HttpResponse response) {

                    }

                    @Override
                    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Observable<HttpResponse<UserBaseModel>> loginThirdPartyWithToken(ThirdpartyInfo info) {
        return getApi(ApiService.class).thirdPartyLogin(1, 2, null, null, null, info.getPhoneToken(), "2");
    }

    public Observable<HttpResponse> deleteUser(int userId) {
        return getApi(ApiService.class).deleteUser(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<UserBaseModel>> loginThirdPartyWithUnionId(ThirdpartyInfo info) {
        // Same endpoint as the other third-party logins, here identified only by the value from
        // getQqUnionId.
        return getApi(ApiService.class).thirdPartyLogin(1, 2, null, null, info.getQqUnionId(), null, "2");
    }

    public Observable<UserBaseModel> getLocalUser(int userId) {
        // Emits the first stored row for the user id when any rows exist.
        return getDao(MainApplication.mContext, UserBaseDao.class).queryByUserId(userId)
                .flatMap(new Function<List<UserBaseModel>, ObservableSource<UserBaseModel>>() {
                    @Override
                    public ObservableSource<UserBaseModel> apply(List<UserBaseModel> userBaseModels) throws Exception {
                        if (userBaseModels != null && userBaseModels.size() > 0) {
                            return Observable.just(userBaseModels.get(0));
                        }
                        return null;
                    }
                });
    }

    public Observable<HttpResponse<UserBaseModel>> bindAccount(int bindType, int bindUserId, int toUserId) {
        // The signed-in user's id is sent alongside the bind type and the source and target user
        // ids.
        int currentUserId = UserAccountManager.getInstance().getUserId();
        return getApi(ApiService.class).bindAccount(bindType, bindUserId, toUserId, currentUserId);
    }

    //保存用户信息
    public Observable<Boolean> saveUserModel(final UserBaseModel model) {
        final UserBaseDao dao = getDao(MainApplication.mContext, UserBaseDao.class);
        // Looks the user up by id first. If a row exists, its model id is copied onto the passed
        // model, which is mutated, so update overwrites that row instead of adding a duplicate;
        // otherwise the model is inserted.
        return dao.queryByUserId(model.getUserId())
                .flatMap(models -> {
                    if (models != null && models.size() > 0) {
                        model.setmModelId(models.get(0).getmModelId());
                        return dao.update(model);
                    }
                    return dao.insert(model);
                });
    }

    /**
     * 检查手机是否绑定
     */
    public Observable<Boolean> checkPhoneBound(String phone) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getApi(ApiService.class).checkPhone(phone, userId).flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse response) throws Exception {
                if (response.getResult() != null) {
                    int code = response.getResult().getCode();
                }
                return Observable.just(false);
            }
        });
    }

    /**
     * 第三方解绑
     */
    public Observable<Boolean> unbindSocialType(int loginSource) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getApi(ApiService.class).unbindSocial(loginSource, userId)
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse response) throws Exception {
                        // Code 0 gives true. Code 1020 also shows a toast saying the last binding
                        // cannot be removed, then gives false, like every other code or a missing
                        // result.
                        if (response.getResult() != null && response.getResult().getCode() == 0) {
                            return Observable.just(true);
                        } else {
                            if (response.getResult() != null && response.getResult().getCode() == 1020) {
                                ToastUtil.showToast("最后一个绑定，不能解绑", MainApplication.mContext);
                                return Observable.just(false);
                            }
                            return Observable.just(false);

                        }
                    }
                });
    }


    /**
     * 更新初始体重信息
     */
    public Observable<Boolean> updateInitialWeight(final String weightStr, final Integer dateStr) {
        final UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
        // With no signed-in user, nothing is sent and true is emitted.
        if (currentUser == null) return Observable.just(true);

        // Only weight, its date, the avatar and the user id are sent; the other profile fields are
        // null.
        return getApi(ApiService.class).updateUserInfo(null,
                weightStr, dateStr, null, currentUser.getSocialAvatar(), null, UserAccountManager.getInstance().getUserId(), null, null)
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse response) throws Exception {
                        // The server response is not inspected. Once any response arrives, the
                        // current user is reread, updated with weight and date, stored in
                        // UserAccountManager and saved locally, and the save result is emitted. A
                        // weightStr that Float.valueOf cannot parse, such as "abc", makes the
                        // chain error at this point.
                        UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
                        model.setInitialWeight(Float.valueOf(weightStr));
                        model.setInitialWeightDateNum(dateStr);

                        UserAccountManager.getInstance().setInitialWeight(Float.valueOf(weightStr));
                        UserAccountManager.getInstance().setCurrentUser(model);
                        return saveUserModel(model);
                    }
                });

    }

    /**
     * 更新并上传个人档案用户的信息
     */
    public Observable<Boolean> saveAndUploadUser(final UserBaseModel user) {
        //同步更新饮食计划
        updateDietPlan(user);

        // The diet plan update is only posted, so it may run after this method returns. The
        // in-memory user is replaced before the local save starts.
        UserAccountManager.getInstance().setCurrentUser(user);
        return saveUserModel(user)
                .flatMap(new Function<Boolean, ObservableSource<HttpResponse>>() {
                    @Override
                    public ObservableSource<HttpResponse> apply(Boolean aBoolean) throws Exception {
                        //调用网络接口
                        return getApi(ApiService.class).updateUserInfo(user.getHeight(),
                                null, null, user.getSocialName(), user.getSocialAvatar(),
                                user.getSex(), UserAccountManager.getInstance().getUserId(),
                                user.getYear(),
                                user.getActivityModel());
                    }
                })
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse userBaseModel) throws Exception {
                        // Emits true for any response object, whatever its result code; the
                        // boolean from the local save is not consulted.
                        return userBaseModel != null;
                    }
                });
    }


    /**
     * 更新用户信息
     *
     * @param avatarUrl     avatarUrl
     * @param height        height
     * @param nickName      nickName
     * @param sex           sex
     * @param year          year
     * @param activityModel activityModel
     * @return boolean
     */

    @Deprecated
    public Observable<Boolean> updateUserProfile(String avatarUrl, Integer height, String nickName, Integer sex, Integer year, Integer activityModel) {
        // Null arguments, and a non-positive height, sex or year, leave those fields unchanged;
        // the mutated current user then goes through saveAndUploadUser. With no current user, true
        // is emitted without saving.
        final UserBaseModel baseModel = UserAccountManager.getInstance().getCurrentUser();
        if (baseModel == null) return Observable.just(true);

        if (avatarUrl != null) baseModel.setSocialAvatar(avatarUrl);
        if (height != null && height > 0) baseModel.setHeight(height);
        if (nickName != null) baseModel.setSocialName(nickName);
        if (sex != null && sex > 0) baseModel.setSex(sex);
        if (year != null && year > 0) baseModel.setYear(year);
        if (activityModel != null) baseModel.setActivityModel(activityModel);

        return saveAndUploadUser(baseModel);
    }

    /**
     * 从后台获取用户信息
     */
    public Observable<HttpResponse<UserBaseModel>> getUserInfo(Integer userId) {
        // No schedulers are set here, so the subscriber decides which threads the request and its
        // result use.
        return getApi(ApiService.class).getUserInfo(userId);
    }

}
