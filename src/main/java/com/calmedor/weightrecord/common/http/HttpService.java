/*
 * Declares the app's main server API as a Retrofit interface, with each method mapped to one path
 * relative to the proxy's base URL. Reads are GETs with query parameters, and writes are
 * form-encoded POSTs whose keys come from the @Field strings, not from the Java parameter names.
 * Each call returns an RxJava Observable of HttpResponse, typed only where a payload is read.
 * Boxed or String arguments are left out of the request when null, while primitive arguments are
 * always sent.
 */
package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.common.WeightBean;
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse;
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.calmedor.weightrecord.db.WeightTag;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpService {

    /**
     * Returns a list of WeekReportEntryResponse, and either query parameter is omitted when null.
     */
    @GET("android/config/getEntryInfo.json")
    Observable<HttpResponse<List<WeekReportEntryResponse>>>  getAppEntry(@Query("userId") Integer userId, @Query("versionCode") Integer versionCode);

    /**
     * 从服务端获取在线配置信息
     */
    @GET("android/config/getAppOnlineConfig.json")
    Observable<HttpResponse<AppOnlineConfigResponse>> getAppOnlineConfig(@Query("versionCode") Integer versionCode);

    /**
     * Because startTime is a primitive int, a zero is sent as 0 rather than omitted. This is the
     * only call in this interface that takes versionCode as a long.
     */
    @GET("android/data/list.json")
    Observable<HttpResponse<List<WeightBean>>> getWeightList(@Query("startTime") int startTime, @Query("userId") int userId, @Query("versionCode") long versionCode);

    /**
     * Posts whole weight records as one JSON string, while editWeight below sends one record's
     * fields separately.
     */
    @FormUrlEncoded
    @POST("android/data/save.d")
    Observable<HttpResponse> updateWeight(@Field("jsonData") String jsonData);

    /**
     * Every value except fat, userId and versionCode is a String, so the caller formats weight and
     * createTime itself. A null fat or a null String is left out of the form.
     */
    @FormUrlEncoded
    @POST("android/data/editV1.d")
    Observable<HttpResponse> editWeight(@Field("contrastPhoto") String contrastPhoto, @Field("labels") String labels,
                                        @Field("createTime") String createTime, @Field("tagId") String tagId,
                                        @Field("text") String text,
                                        @Field("tagName") String tagName, @Field("userId") int userId, @Field("versionCode") int versionCode,
                                        @Field("weight") String weight, @Field("fat") Float fat);

    /**
     * Posts to the same del.d path as deleteWeightByCreateTime, and the two differ only in whether
     * the form carries dateNum or createTime.
     */
    @FormUrlEncoded
    @POST("android/data/del.d")
    Observable<HttpResponse> delectWeightOneDay(@Field("dateNum") String dateNum, @Field("userId") int userId, @Field("versionCode") int versionCode);

    /**
     * Because the path is shared, a null createTime is dropped and the form then carries only
     * userId and versionCode.
     */
    @FormUrlEncoded
    @POST("android/data/del.d")
    Observable<HttpResponse> deleteWeightByCreateTime(@Field("createTime") String createTime, @Field("userId") int userId, @Field("versionCode") int versionCode);

    @FormUrlEncoded
    @POST("android/data/reset.d")
    Observable<HttpResponse> resetWeight(@Field("userId") int userId, @Field("versionCode") int versionCode);

    /**
     * Uses its own path, resetSign.d, and sends only userId, without versionCode.
     */
    @FormUrlEncoded
    @POST("android/data/resetSign.d")
    Observable<HttpResponse> resetFoodSportRecord(@Field("userId") int userId);

    /**
     * The setting payload comes back as a plain String inside HttpResponse, so any structure in it
     * is left to the caller.
     */
    @GET("android/settting/get.json")
    Observable<HttpResponse<String>> getSetting(@Query("userId") int userId, @Query("versionCode") int versionCode);

    /**
     * Nine arguments are primitives and always sent. Only remindTime, dayDetailType, isOpenDanmu,
     * danmuSpeedType and isSendDanmakuSync are omitted when null.
     */
    @FormUrlEncoded
    @POST("android/settting/update.d")
    Observable<HttpResponse> updateSetting(@Field("userId") int userId, @Field("targetWeight") float targetWeight, @Field("remindTime") String remindTime,
                                           @Field("targetType") int targetType, @Field("weightUnit") int weightUnit, @Field("unitLocation") int unitLocation,
                                           @Field("decimalLength") int decimalLength, @Field("showHistogramEmoji") int showHistogramEmoji,
                                           @Field("isOpenRemind") int isOpenRemind, @Field("dayDetailType") Integer dayDetailType,
                                           @Field("isOpenDanmu") Integer isOpenDanmu, @Field("danmuSpeedType") Integer danmuSpeedType,
                                           @Field("isSendDanmakuSync") Integer isSendDanmakuSync,
                                           @Field("versionCode") int versionCode);

    /**
     * Reads the user's tags as WeightTag; listUserLabel and listLabelConfigure below return the
     * same type from other paths.
     */
    @GET("android/weighttag/list.json")
    Observable<HttpResponse<List<WeightTag>>> getAllTag(@Query("userId") Integer userId, @Query("versionCode") Integer versionCode);

    /**
     * Unlike addTag, which sends one name and gets one WeightTag back, this posts a JSON list and
     * receives a list.
     */
    @FormUrlEncoded
    @POST("android/weighttag/addList.d")
    Observable<HttpResponse<List<WeightTag>>> addList(@Field("userId") int userId, @Field("jsonData") String jsonData);

    /**
     * Removal is keyed by tagName together with an int type, not by a tag id.
     */
    @FormUrlEncoded
    @POST("android/weighttag/delByName.d")
    Observable<HttpResponse> delTag(@Field("userId") int userId, @Field("type") int type, @Field("tagName") String tagName);

    /**
     * appVersion, deviceToken and platform are each left out of the form when null, while userId
     * is boxed too.
     */
    @FormUrlEncoded
    @POST("android/settting/savePushSet.d")
    Observable<HttpResponse> savePushSet(@Field("appVersion") String appVersion, @Field("deviceToken") String deviceToken, @Field("platform") Integer platform, @Field("userId") Integer userId);

    @FormUrlEncoded
    @POST("android/weighttag/add.d")
    Observable<HttpResponse<WeightTag>> addTag(@Field("userId") int userId, @Field("name") String name);

    @FormUrlEncoded
    @POST("android/weekreport/delByDateNum.d")
    Observable<HttpResponse> deleteWeekReportByDateNum(@Field("dateNum") String dateNum, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("android/weekreport/delAll.d")
    Observable<HttpResponse> resetWeekReports(@Field("userId") int userId);

    /**
     * This is the only call keyed by loginToken instead of userId, and it returns a UserBaseModel.
     */
    @GET("android/user/get.json")
    Observable<HttpResponse<UserBaseModel>> getUserInfo(@Query("loginToken") String loginToken);

    /**
     * Because userId is boxed here, the request can go out with the phone alone.
     */
    @FormUrlEncoded
    @POST("android/user/sendCode.d")
    Observable<HttpResponse> sendCode(@Field("phone") String phone, @Field("userId") Integer userId);

    /**
     * All four ids are primitives and always sent, and the response is typed as UserBaseModel.
     */
    @FormUrlEncoded
    @POST("android/user/retainAccount.d")
    Observable<HttpResponse<UserBaseModel>> retainAccount(@Field("bindType") int bindType, @Field("bindUserId") int bindUserId, @Field("toUserId") int toUserId, @Field("userId") int userId);


    @FormUrlEncoded
    @POST("android/user/unbindAccount.d")
    Observable<HttpResponse> unBind(@Field("bindType") int bindType, @Field("userId") int userId);

    /**
     * Every argument is a String or a boxed Integer, so any null is omitted; the response is typed
     * as UserBaseModel.
     */
    @FormUrlEncoded
    @POST("android/user/bindPhone.d")
    Observable<HttpResponse<UserBaseModel>> bindPhone(@Field("phone") String phone, @Field("code") String code, @Field("phoneToken") String phoneToken, @Field("platform") Integer platform, @Field("userId") Integer userId, @Field("versionCode") Integer versionCode);

    /**
     * Either unionId or qqUnionId can be null and is then omitted, while userId is always sent.
     */
    @FormUrlEncoded
    @POST("android/user/bindAccount.d")
    Observable<HttpResponse<UserBaseModel>> bind(@Field("unionId") String unionId, @Field("qqUnionId") String qqUnionId, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("android/user/logout.d")
    Observable<HttpResponse> logout(@Field("userId") Integer userId);


    /**
     * Posts to updateInitialWeight.d but carries the whole profile. initialWeight is a String and
     * only userId is primitive, so any null field is left out.
     */
    @FormUrlEncoded
    @POST("android/user/updateInitialWeight.d")
    Observable<HttpResponse> updateUserInfo(@Field("avatarUrl") String avatarUrl,
                                            @Field("height") Integer height, @Field("initialWeight") String initialWeight, @Field("initialWeightDateNum") Integer initialWeightDateNum,
                                            @Field("nickName") String nickName, @Field("socialName") String socialName, @Field("socialAvatar") String socialAvatar, @Field("sex") Integer sex, @Field("userId") int userId,
                                            @Field("year") Integer year);

    /**
     * Fetches a UserBaseModel from a test path using loginUserId alone, with no token.
     */
    @GET("android/test/testUser.json")
    Observable<HttpResponse<UserBaseModel>> userIdLogin(@Query("loginUserId") Integer loginUserId);

    /**
     * skinColor and skinImage are Strings and the rest are boxed Integers, so any null value is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("android/skin/set.d")
    Observable<HttpResponse> setSkin(@Field("blur") Integer blur, @Field("brightness") Integer brightness,
                                     @Field("paletteIndex") Integer paletteIndex, @Field("skinColor") String skinColor, @Field("skinId") Integer skinId,
                                     @Field("skinImage") String skinImage, @Field("userId") Integer userId);

    /**
     * @param userId    用户id
     */
    @FormUrlEncoded
    @POST("android/log/appStartup.d")
    Observable<HttpResponse> appStartup(@Field("appVersionCode") String appVersionCode,
                                                 @Field("device_no") String device_no,
                                                 @Field("model") String model,
                                                 @Field("notificationSwitch") Integer notificationSwitch,
                                                 @Field("platform") Integer platform,
                                        @Field("skin_id") Integer skinId,
                                                 @Field("userId") Integer userId);


    /**
     * As in appStartup, the keys are snake_case, such as user_id and click_key, and the weights
     * are sent as Floats.
     */
    @FormUrlEncoded
    @POST("android/log/appStoreComment.d")
    Observable<HttpResponse> appStoreComment(@Field("user_id") Integer userId,@Field("click_key") String click_key,
                                                 @Field("scene_type") Integer scene_type,@Field("weight_days") Integer weight_days,
                                                 @Field("initial_weight") Float initial_weight,@Field("target_weight") Float target_weight,
                                                 @Field("last_weight") Float last_weight,@Field("sex") Integer sex,
                                                 @Field("year") Integer year);

    /**
     * Mirrors sortHabit, sending userId as a field beside a jsonData string.
     */
    @FormUrlEncoded
    @POST("android/weighttag/sort.d")
    Observable<HttpResponse> sortTag(@Field("userId") int userId, @Field("jsonData") String jsonData);

    /**
     * Takes only updateTime, with no user id, and returns a list of WeightTag.
     */
    @GET("android/weighttag/listLabelConfigure.json")
    Observable<HttpResponse<List<WeightTag>>> listLabelConfigure(@Query("updateTime") Integer updateTime);

    /**
     * Returns the same type as getAllTag but from listUserLabel.json, and it takes no versionCode.
     */
    @GET("android/weighttag/listUserLabel.json")
    Observable<HttpResponse<List<WeightTag>>> listUserLabel(@Query("userId") Integer userId);

    /**
     * update is a boxed Integer and is omitted when null, while socialName and userId make up the
     * rest of the form.
     */
    @FormUrlEncoded
    @POST("android/user/checkSocialName.d")
    Observable<HttpResponse> checkSocialName(@Field("socialName") String socialName, @Field("userId") int userId, @Field("update") Integer update);

    /**
     * Returns a typed list of UserTargetProgress, and saveTargetProgress below posts changes back
     * as a jsonData string.
     */
    @GET("android/settting/getTargetProgress.json")
    Observable<HttpResponse<List<UserTargetProgress>>> getUserTargetProgress(@Query("userId") Integer userId);

    /**
     * 保存目标进度数据
     */
    @FormUrlEncoded
    @POST("android/settting/saveTargetProgress.d")
    Observable<HttpResponse> saveTargetProgress(@Field("userId") Integer userId, @Field("jsonData") String jsonData);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("android/user/login.d")
    Observable<HttpResponse<UserBaseModel>> login(@Field("platform") Integer platform, @Field("unionId") String unionId, @Field("qqUnionId") String qqUnionId, @Field("phoneToken") String phoneToken, @Field("versionCode") String versionCode);

}
