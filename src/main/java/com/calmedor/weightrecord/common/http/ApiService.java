/*
 * Declares the HTTP calls as Retrofit methods. Each method pairs a relative path with either form
 * fields (POST) or query parameters (GET), and returns an RxJava Observable of an HttpResponse.
 * Several paths are declared by more than one method, with different field sets or different types
 * for the parsed data, so a caller picks the method by what it must send and read back. Parameters
 * typed int are always sent, because a primitive cannot be null. Integer, Float and String ones
 * can be null and then drop out, so one method can serve both partial and full updates.
 */
package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.common.WeightBean;
import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.bean.HomeBannerEntry;
import com.calmedor.weightrecord.common.bean.UserConfigBean;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.mvvm.logic.model.BindAccountBean;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account, record, setting and config calls of the Java repositories and models. Null
 * fields and queries are left out of the request; a raw HttpResponse carries only the result.
 */
public interface ApiService {

    // ---- login and account bindings (android/user/) ----

    /**
     * WeChat (weixinOpenId + unionId), QQ (qqOpenId + accessToken) or one-key (phoneToken) login.
     */
    @FormUrlEncoded
    @POST("android/user/login.d")
    Observable<HttpResponse<UserBaseModel>> login(@Field("appId") int appId, @Field("platform") int platform,
                                                  @Field("weixinOpenId") String weixinOpenId, @Field("unionId") String unionId,
                                                  @Field("qqOpenId") String qqOpenId, @Field("accessToken") String accessToken,
                                                  @Field("phoneToken") String phoneToken, @Field("nickName") String nickName,
                                                  @Field("avatarUrl") String avatarUrl, @Field("versionCode") String versionCode,
                                                  @Field("oaid") String oaid);

    /**
     * Posts to the same login.d as login but with a narrower form. It sends qqUnionId in place of
     * qqOpenId and accessToken, and has no nickName, avatarUrl or oaid. appId and platform are
     * ints and always go out.
     */
    @FormUrlEncoded
    @POST("android/user/login.d")
    Observable<HttpResponse<UserBaseModel>> thirdPartyLogin(@Field("appId") int appId, @Field("platform") int platform,
                                                            @Field("weixinOpenId") String weixinOpenId, @Field("unionId") String unionId,
                                                            @Field("qqUnionId") String qqUnionId, @Field("phoneToken") String phoneToken,
                                                            @Field("versionCode") String versionCode);

    /**
     * Fetches the account that matches a saved loginToken. A null token drops the query, so the
     * request then carries no token.
     */
    @GET("android/user/get.json")
    Observable<HttpResponse<UserBaseModel>> loginByToken(@Query("loginToken") String loginToken);

    /**
     * Same path, query and response type as loginByToken under another name. A change to this
     * request has to be made in both methods.
     */
    @GET("android/user/get.json")
    Observable<HttpResponse<UserBaseModel>> tokenLogin(@Query("loginToken") String loginToken);

    /**
     * Binds a phone by SMS code; when another account holds the phone the answer carries it in
     * bindUserInfo.
     */
    @FormUrlEncoded
    @POST("android/user/bindPhone.d")
    Observable<HttpResponse<BindAccountBean>> bindPhone(@Field("phone") String phone, @Field("code") String code,
                                                        @Field("phoneToken") String phoneToken, @Field("platform") int platform,
                                                        @Field("userId") int userId, @Field("versionCode") int versionCode);

    /**
     * Sends the same bindPhone.d form as bindPhone but parses data as a UserBaseModel, not a
     * BindAccountBean. The caller therefore reads account fields here, and there is no
     * bindUserInfo to look at.
     */
    @FormUrlEncoded
    @POST("android/user/bindPhone.d")
    Observable<HttpResponse<UserBaseModel>> phoneLogin(@Field("phone") String phone, @Field("code") String code,
                                                       @Field("phoneToken") String phoneToken, @Field("platform") int platform,
                                                       @Field("userId") int userId, @Field("versionCode") int versionCode);

    /**
     * Sends unionId and qqUnionId together. Whichever one is null is dropped from the form, so one
     * call can carry just one of them; userId is always sent.
     */
    @FormUrlEncoded
    @POST("android/user/bindAccount.d")
    Observable<HttpResponse<UserBaseModel>> bindThirdParty(@Field("unionId") String unionId, @Field("qqUnionId") String qqUnionId,
                                                           @Field("userId") int userId);

    /**
     * Its name differs from bindThirdParty only in letter case. It sends openId, unionId and
     * accessToken, and parses data as a BindAccountBean, the type bindPhone uses to carry
     * bindUserInfo.
     */
    @FormUrlEncoded
    @POST("android/user/bindAccount.d")
    Observable<HttpResponse<BindAccountBean>> bindThirdparty(@Field("openId") String openId, @Field("unionId") String unionId,
                                                             @Field("accessToken") String accessToken, @Field("userId") int userId);

    /**
     * Keeps toUserId of the two accounts a binding met.
     */
    @FormUrlEncoded
    @POST("android/user/retainAccount.d")
    Observable<HttpResponse<UserBaseModel>> bindAccount(@Field("bindType") int bindType, @Field("bindUserId") int bindUserId,
                                                        @Field("toUserId") int toUserId, @Field("userId") int userId);

    /**
     * Same retainAccount.d form and response type as bindAccount. All four ints are always sent,
     * so each must hold a real value; none can be left blank.
     */
    @FormUrlEncoded
    @POST("android/user/retainAccount.d")
    Observable<HttpResponse<UserBaseModel>> bindUserRelation(@Field("bindType") int bindType, @Field("bindUserId") int bindUserId,
                                                             @Field("toUserId") int toUserId, @Field("userId") int userId);

    /**
     * bindType 1 WeChat, 2 phone, 3 QQ; code 1020 when it is the last binding.
     */
    @FormUrlEncoded
    @POST("android/user/unbindAccount.d")
    Observable<HttpResponse> unbind(@Field("bindType") int bindType, @Field("userId") int userId);

    /**
     * Sends the same request as unbind, so the 1020 code documented there arrives through this
     * method as well.
     */
    @FormUrlEncoded
    @POST("android/user/unbindAccount.d")
    Observable<HttpResponse> unbindSocial(@Field("bindType") int bindType, @Field("userId") int userId);

    /**
     * Sends only userId to android/user/logout.d, and the answer is the raw HttpResponse type.
     */
    @FormUrlEncoded
    @POST("android/user/logout.d")
    Observable<HttpResponse> deleteUser(@Field("userId") int userId);

    /**
     * Code 1006 when another account holds the phone.
     */
    @FormUrlEncoded
    @POST("android/user/checkPhone.d")
    Observable<HttpResponse> checkPhone(@Field("phone") String phone, @Field("userId") int userId);

    // ---- profile ----

    @GET("android/user/info.json")
    Observable<HttpResponse> fetchUserInfo(@Query("userId") int userId);

    /**
     * Same info.json request as fetchUserInfo, with two differences: userId is an Integer, so a
     * null drops the query, and data is parsed as a UserBaseModel.
     */
    @GET("android/user/info.json")
    Observable<HttpResponse<UserBaseModel>> getUserDetail(@Query("userId") Integer userId);

    /**
     * Identical to getUserDetail in path, query and response type.
     */
    @GET("android/user/info.json")
    Observable<HttpResponse<UserBaseModel>> getUserInfo(@Query("userId") Integer userId);

    /**
     * Every parameter except userId can be null and is then left out of the form. For example,
     * passing only height = 170 posts height and userId, and nothing else. initialWeight goes as
     * text.
     */
    @FormUrlEncoded
    @POST("android/user/updateInitialWeight.d")
    Observable<HttpResponse> updateUserInfo(@Field("height") Integer height, @Field("initialWeight") String initialWeight,
                                            @Field("initialWeightDateNum") Integer initialWeightDateNum,
                                            @Field("socialName") String socialName, @Field("socialAvatar") String socialAvatar,
                                            @Field("sex") Integer sex, @Field("userId") int userId, @Field("year") Integer year,
                                            @Field("activityModel") Integer activityModel);

    /**
     * Adds planList to the shorter overload. Passing null for planList produces the same form as
     * that overload.
     */
    @FormUrlEncoded
    @POST("android/user/updateInitialWeight.d")
    Observable<HttpResponse> updateUserInfo(@Field("height") Integer height, @Field("initialWeight") String initialWeight,
                                            @Field("initialWeightDateNum") Integer initialWeightDateNum,
                                            @Field("socialName") String socialName, @Field("socialAvatar") String socialAvatar,
                                            @Field("sex") Integer sex, @Field("userId") int userId, @Field("year") Integer year,
                                            @Field("activityModel") Integer activityModel, @Field("planList") String planList);

    /**
     * type 1 account avatar, 2 social avatar, 3 background.
     */
    @FormUrlEncoded
    @POST("android/user/updateAvatar.d")
    Observable<HttpResponse<UserBaseModel>> updateAvatar(@Field("avatar") String avatar, @Field("type") int type,
                                                         @Field("userId") int userId);

    /**
     * update = 1 also saves the name; code 2003 when it is rejected.
     */
    @FormUrlEncoded
    @POST("android/user/checkSocialName.d")
    Observable<HttpResponse> checkSocialName(@Field("socialName") String socialName, @Field("userId") int userId,
                                             @Field("update") Integer update);

    /**
     * Same form as checkSocialName. As documented there, the name is saved only when update is 1,
     * so this method name alone does not make it save.
     */
    @FormUrlEncoded
    @POST("android/user/checkSocialName.d")
    Observable<HttpResponse> updateSocialName(@Field("socialName") String socialName, @Field("userId") int userId,
                                              @Field("update") Integer update);

    // ---- weights and records ----

    @GET("android/data/list.json")
    Observable<HttpResponse<List<WeightBean>>> getWeightList(@Query("startTime") int startTime, @Query("userId") int userId,
                                                             @Query("versionCode") long versionCode);

    /**
     * All the records go in one JSON string in jsonData. versionCode is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("android/data/save.d")
    Observable<HttpResponse> uploadWeights(@Field("jsonData") String jsonData, @Field("versionCode") int versionCode);

    /**
     * Every String here, and fat, may be null and is then left out of the form. weight travels as
     * text while fat is a Float; userId and versionCode are ints and always sent.
     */
    @FormUrlEncoded
    @POST("android/data/editV1.d")
    Observable<HttpResponse> updateWeight(@Field("images") String images, @Field("labels") String labels,
                                          @Field("createTime") String createTime, @Field("tagId") String tagId,
                                          @Field("text") String text, @Field("tagName") String tagName,
                                          @Field("userId") int userId, @Field("versionCode") int versionCode,
                                          @Field("weight") String weight, @Field("fat") Float fat);

    /**
     * Shares del.d with deleteWeightByTime. This one names the records by dateNum and that one by
     * createTime, and neither sends the other's field.
     */
    @FormUrlEncoded
    @POST("android/data/del.d")
    Observable<HttpResponse> deleteWeightByDateNum(@Field("dateNum") String dateNum, @Field("userId") int userId,
                                                   @Field("versionCode") int versionCode);

    /**
     * The createTime counterpart of deleteWeightByDateNum. Both go to data/del.d with userId and
     * versionCode.
     */
    @FormUrlEncoded
    @POST("android/data/del.d")
    Observable<HttpResponse> deleteWeightByTime(@Field("createTime") String createTime, @Field("userId") int userId,
                                                @Field("versionCode") int versionCode);

    /**
     * Unlike the del.d calls it takes no date or time, only userId and versionCode.
     */
    @FormUrlEncoded
    @POST("android/data/reset.d")
    Observable<HttpResponse> resetUserWeights(@Field("userId") int userId, @Field("versionCode") int versionCode);

    /**
     * Goes to data/resetSign.d with only userId. Unlike reset.d, it sends no versionCode.
     */
    @FormUrlEncoded
    @POST("android/data/resetSign.d")
    Observable<HttpResponse> deleteSignCardRecords(@Field("userId") int userId);

    /**
     * Unlike the data/del.d calls, this posts to weekreport/delByDateNum.d and sends no
     * versionCode. dateNum is passed as a String.
     */
    @FormUrlEncoded
    @POST("android/weekreport/delByDateNum.d")
    Observable<HttpResponse> deleteRecord(@Field("dateNum") String dateNum, @Field("userId") int userId);

    /**
     * A GET with userId alone. The raw HttpResponse type means data is not parsed into any bean by
     * this method.
     */
    @GET("android/sign/status.json")
    Observable<HttpResponse> requestSignCardStatus(@Query("userId") int userId);

    /**
     * The user's posts, all on one page, to link them to the local weight records.
     */
    @GET("android/usercentre/userPostList.json?pageSize=1000")
    Observable<HttpResponse<List<BBsPost>>> getUserPosts(@Query("userId") int userId);

    // ---- tags ----

    @GET("android/weighttag/listLabelConfigure.json")
    Observable<HttpResponse<List<WeightTag>>> fetchDefaultTags(@Query("updateTime") int updateTime);

    /**
     * Shares the List<WeightTag> result type with fetchDefaultTags but reads a different path.
     * This one reads listUserLabel.json by userId, while that one reads listLabelConfigure.json by
     * updateTime.
     */
    @GET("android/weighttag/listUserLabel.json")
    Observable<HttpResponse<List<WeightTag>>> getDefaultTagsSync(@Query("userId") int userId);

    /**
     * Sends the tags as one JSON string and reads a tag list back as data.
     */
    @FormUrlEncoded
    @POST("android/weighttag/addList.d")
    Observable<HttpResponse<List<WeightTag>>> uploadTags(@Field("userId") int userId, @Field("jsonData") String jsonData);

    /** WeightTagRepository.saveTag's upload of a tag it marks removed (status 2). */
    @FormUrlEncoded
    @POST("android/weighttag/delByName.d")
    Observable<HttpResponse> saveUserTag(@Field("userId") int userId, @Field("type") int type, @Field("tagName") String tagName);

    /**
     * Same delByName.d request as saveUserTag. For the same userId, type and tagName, the two send
     * identical forms.
     */
    @FormUrlEncoded
    @POST("android/weighttag/delByName.d")
    Observable<HttpResponse> deleteUserTag(@Field("userId") int userId, @Field("type") int type, @Field("tagName") String tagName);

    /** The user's tags in display order (jsonData: the tags, first = top). */
    @FormUrlEncoded
    @POST("android/weighttag/sort.d")
    Observable<HttpResponse> sortUserTags(@Field("userId") int userId, @Field("jsonData") String jsonData);

    // ---- settings and targets (android/settting/, three t's) ----

    /**
     * data is the setting object, read back as its JSON text.
     */
    @GET("android/settting/get.json")
    Observable<HttpResponse<String>> getSetting(@Query("userId") int userId, @Query("versionCode") int versionCode);

    /**
     * Every setting is a nullable Integer, Float or String, so a call sends only the non-null
     * ones. For example, passing only targetWeight = 55.5f, with the rest null, posts userId,
     * targetWeight and versionCode.
     */
    @FormUrlEncoded
    @POST("android/settting/update.d")
    Observable<HttpResponse> updateSetting(@Field("userId") int userId, @Field("appTheme") Integer appTheme,
                                           @Field("targetWeight") Float targetWeight, @Field("remindTime") String remindTime,
                                           @Field("targetType") Integer targetType, @Field("weightUnit") Integer weightUnit,
                                           @Field("unitLocation") Integer unitLocation, @Field("decimalLength") Integer decimalLength,
                                           @Field("showHistogramEmoji") Integer showHistogramEmoji,
                                           @Field("isOpenRemind") Integer isOpenRemind, @Field("dayDetailType") Integer dayDetailType,
                                           @Field("isOpenDanmu") Integer isOpenDanmu, @Field("danmuSpeedType") Integer danmuSpeedType,
                                           @Field("isSendDanmakuSync") Integer isSendDanmakuSync,
                                           @Field("firstPlanDateNum") Integer firstPlanDateNum,
                                           @Field("followDynamicPushSwitch") Integer followDynamicPushSwitch,
                                           @Field("followPushSwitch") Integer followPushSwitch,
                                           @Field("habitPushSwitch") Integer habitPushSwitch,
                                           @Field("likePushSwitch") Integer likePushSwitch,
                                           @Field("commentPushSwitch") Integer commentPushSwitch,
                                           @Field("bbsPushSwitch") Integer bbsPushSwitch, @Field("pushSwitch") Integer pushSwitch,
                                           @Field("preference") String preference, @Field("versionCode") int versionCode);

    /**
     * Adds groupPushSwitch, fastingSetting and showHistogramEmojiBubble to the other overload.
     * With those three null, it sends the same form as that overload.
     */
    @FormUrlEncoded
    @POST("android/settting/update.d")
    Observable<HttpResponse> updateSetting(@Field("userId") int userId, @Field("appTheme") Integer appTheme,
                                           @Field("targetWeight") Float targetWeight, @Field("remindTime") String remindTime,
                                           @Field("targetType") Integer targetType, @Field("weightUnit") Integer weightUnit,
                                           @Field("unitLocation") Integer unitLocation, @Field("decimalLength") Integer decimalLength,
                                           @Field("showHistogramEmoji") Integer showHistogramEmoji,
                                           @Field("isOpenRemind") Integer isOpenRemind, @Field("dayDetailType") Integer dayDetailType,
                                           @Field("isOpenDanmu") Integer isOpenDanmu, @Field("danmuSpeedType") Integer danmuSpeedType,
                                           @Field("isSendDanmakuSync") Integer isSendDanmakuSync,
                                           @Field("firstPlanDateNum") Integer firstPlanDateNum,
                                           @Field("followDynamicPushSwitch") Integer followDynamicPushSwitch,
                                           @Field("followPushSwitch") Integer followPushSwitch,
                                           @Field("habitPushSwitch") Integer habitPushSwitch,
                                           @Field("likePushSwitch") Integer likePushSwitch,
                                           @Field("groupPushSwitch") Integer groupPushSwitch,
                                           @Field("commentPushSwitch") Integer commentPushSwitch,
                                           @Field("bbsPushSwitch") Integer bbsPushSwitch, @Field("pushSwitch") Integer pushSwitch,
                                           @Field("preference") String preference, @Field("fastingSetting") String fastingSetting,
                                           @Field("showHistogramEmojiBubble") Integer showHistogramEmojiBubble,
                                           @Field("versionCode") int versionCode);

    /**
     * Reads the saved progress entries as a typed list. saveTargetProgress is the call that writes
     * them back, as a single JSON string.
     */
    @GET("android/settting/getTargetProgress.json")
    Observable<HttpResponse<List<UserTargetProgress>>> listTargetProgress(@Query("userId") int userId);

    /**
     * The entries travel as one JSON string in jsonData. userId is an int and always sent.
     */
    @FormUrlEncoded
    @POST("android/settting/saveTargetProgress.d")
    Observable<HttpResponse> saveTargetProgress(@Field("userId") int userId, @Field("jsonData") String jsonData);

    /**
     * Starts a diet plan from the user's figures.
     */
    @FormUrlEncoded
    @POST("android/signplan/changeFoodPlan.d")
    Observable<HttpResponse<DietPlanBean>> getDietPlan(@Field("userId") int userId, @Field("planName") String planName,
                                                       @Field("activityModel") String activityModel, @Field("caloryGap") String caloryGap,
                                                       @Field("endDateNum") String endDateNum, @Field("loseWeight") String loseWeight,
                                                       @Field("startWeight") String startWeight, @Field("sex") String sex,
                                                       @Field("height") String height, @Field("startDateNum") String startDateNum,
                                                       @Field("year") String year, @Field("days") String days);

    /**
     * Lives under android/skin/, not under settting. Each look value is nullable, so only the ones
     * set go into the form, while userId is always sent.
     */
    @FormUrlEncoded
    @POST("android/skin/set.d")
    Observable<HttpResponse> updateSkin(@Field("blur") Integer blur, @Field("brightness") Integer brightness,
                                        @Field("paletteIndex") Integer paletteIndex, @Field("skinColor") String skinColor,
                                        @Field("skinId") Integer skinId, @Field("skinImage") String skinImage,
                                        @Field("userId") int userId);

    // ---- config, banners and logs ----

    /**
     * Banners, online config and VIP options; a section comes (with its hash) only when the hash
     * sent differs.
     */
    @GET("android/config/getUserConfig.json")
    Observable<HttpResponse<UserConfigBean>> getUserConfig(@Query("channel") String channel, @Query("versionCode") int versionCode,
                                                           @Query("oaid") String oaid,
                                                           @Query("appBannerResponseHash") String appBannerResponseHash,
                                                           @Query("appOnlineConfigHash") String appOnlineConfigHash,
                                                           @Query("vipOptionConfigHash") String vipOptionConfigHash,
                                                           @Query("token") String token);

    /**
     * data is the report config, read back as its JSON text.
     */
    @GET("android/config/getReportConfig.json")
    Observable<HttpResponse<String>> getReportConfig(@Query("token") String token);

    /**
     * version is a String here, unlike the int versionCode of most other calls. userId and type
     * are ints and always go out.
     */
    @GET("android/banner/home.json")
    Observable<HttpResponse<HomeBannerEntry>> getHomeBanner(@Query("userId") int userId, @Query("version") String version,
                                                            @Query("type") int type);

    /**
     * type 0 shown, 1 clicked.
     */
    @FormUrlEncoded
    @POST("android/banner/report.d")
    Observable<HttpResponse> reportBanner(@Field("bannerId") String bannerId, @Field("type") int type,
                                          @Field("userId") int userId, @Field("version") String version);

    /**
     * userId, platform, notificationSwitch and skinId are Integers, so a null one is left out
     * while the rest are still sent. The form keys device_no and skin_id are snake case, unlike
     * their Java parameter names.
     */
    @FormUrlEncoded
    @POST("android/log/appStartup.d")
    Observable<HttpResponse> uploadAppLog(@Field("appVersionCode") String appVersionCode, @Field("device_no") String deviceNo,
                                          @Field("model") String model, @Field("notificationSwitch") Integer notificationSwitch,
                                          @Field("platform") Integer platform, @Field("skin_id") Integer skinId,
                                          @Field("userId") Integer userId);
}
