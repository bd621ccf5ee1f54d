/*
 * Declares the Retrofit endpoints for user accounts and weight goals. These cover login,
 * verification codes, profile updates, closing and binding accounts, target and phase plans,
 * history listing, pop tips and data reset. Each suspend method is one HTTP call relative to the
 * Retrofit base URL: POST methods send form-encoded fields, GET methods send query parameters, and
 * Retrofit leaves out any null argument. Results come back in the shared HttpResponse wrapper,
 * typed per call, and the methods keep no state between calls.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.PopTipBean
import com.calmedor.weightrecord.common.bean.SlimResponse
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.UserBaseModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("android/user/login.d")
    suspend fun loginUser(
        @Field("appId") appId: Int,
        @Field("code") code: String?,
        @Field("phone") phone: String?,
        @Field("phoneToken") phoneToken: String?,
        @Field("platform") platform: Int?,
        @Field("qqUnionId") qqUnionId: String?,
        @Field("unionId") unionId: String?,
        @Field("weixinOpenId") weixinOpenId: String?,
        @Field("versionCode") versionCode: Int,
    ): HttpResponse<UserBaseModel>

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("android/user/sendCode.d")
    suspend fun sendCode(
        @Field("phone") phone: String,
        @Field("type") type: String,
        @Field("userId") userId: Int?
    ): HttpResponse<Void>

    /**
     * 列出目标体重历史
     */
    /**
     * The personal information of one kind (1 to 4) the app has collected about the user, as a JSON
     * array of rows, each a JSON array of cells (the first row is the header).
     */
    @GET("android/user/collectedInfo.json")
    suspend fun getCollectedInfo(
        @Query("userId") userId: Int,
        @Query("type") type: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<String>

    /**
     * The path segment is spelled settting here and in saveTarget, deletePhase and
     * editHistoryTarget, so changing it in one place alone would send that call to a different
     * path from the others.
     */
    @GET("android/settting/getTargetList.json")
    suspend fun getTargetList(
        @Query("userId") userId: Int
    ): HttpResponse<List<UserTargetPlanBean>>

    /**
     * 更新用户信息
     */

    @FormUrlEncoded
    @POST("android/user/updateUserInfo.d")
    suspend fun updateUserInfo(
        @Field("height") height: Int?,
        @Field("socialName") socialName: String?,
        @Field("socialAvatar") socialAvatar: String?,
        @Field("sex") sex: Int?,
        @Field("userId") userId: Int,
        @Field("year") year: Int?,
        @Field("activityModel") activityModel: Int?,
        @Field("userBackground") userBackground: String?,
        @Field("themeFlags") themeFlags: Int?,
        @Field("themeId") themeId: Int?
    ): HttpResponse<Any>

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("android/user/close.d")
    suspend fun closeUser(
        @Field("userId") userId: Int,
    ): HttpResponse<Any>

    /**
     * 保存用户目标体重
     */

    @FormUrlEncoded
    @POST("android/settting/saveTarget.d")
    suspend fun saveTarget(
        @Field("action") action: Int,
        @Field("startDateNum") startDateNum: Int,
        @Field("startWeight") startWeight: Float,
        @Field("targetWeight") targetWeight: Float,
        @Field("userId") userId: Int,
        @Field("visible") visible: Int,
    ): HttpResponse<List<UserTargetPlanBean>>

    /**
     * All three fields are required Ints and are posted as given, with no range check on type
     * here.
     */
    @FormUrlEncoded
    @POST("android/data/resetAll.d")
    suspend fun resetAll(
        @Field("userId") userId: Int,
        @Field("type") type: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * The Kotlin parameter toUserId is sent under the query key action, so its value reaches the
     * server as action, the same key that readPopTip posts.
     */
    @GET("android/coach/getPopTips.json")
    suspend fun getPopTips(
        @Query("userId") userId: Int,
        @Query("action") toUserId: Int
    ): HttpResponse<PopTipBean>

    /**
     * Posts action and tipNo together with userId; none of the three can be null, so every field
     * is always present in the form.
     */
    @FormUrlEncoded
    @POST("android/coach/readPopTip.d")
    suspend fun readPopTip(
        @Field("userId") userId: Int,
        @Field("action") action: Int,
        @Field("tipNo") tipNo: Int
    ): HttpResponse<Any>


    /**
     * 保存绑定手机号
     */
    @FormUrlEncoded
    @POST("android/user/bindPhone.d")
    suspend fun bindPhone(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("phoneToken") phoneToken: String?,
        @Field("platform") platform: Int?,
        @Field("userId") userId: Int?,
        @Field("versionCode") versionCode: Int?,
    ): HttpResponse<UserBaseModel>

    /**
     * accessToken and userId are non-null and always sent. The response decodes as UserBaseModel,
     * like loginUser and bindPhone.
     */
    @FormUrlEncoded
    @POST("android/user/bindData.d")
    suspend fun bindData(
        @Field("accessToken") accessToken: String,
        @Field("userId") userId: Int
    ): HttpResponse<UserBaseModel>

    /**
     * 历史
     */
    @GET("android/process/list.json")
    suspend fun listProcess(
        @Query("filterType") filterType: String?,
        @Query("lastDateNum") lastDateNum: Int,
        @Query("orderBy") orderBy: String,
        @Query("pageSize") pageSize: Int,
        @Query("startDateNum") startDateNum: Int?,
        @Query("type") type: Int,
        @Query("userId") userId: Int,
        @Query("toUserId") toUserId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<SlimResponse>

    /**
     * Takes both userId and toUserId, as listProcess does, and returns the same UserTargetPlanBean
     * list type as getTargetList.
     */
    @GET("android/process/getPhaseList.json")
    suspend fun getPhaseList(
        @Query("userId") userId: Int,
        @Query("toUserId") toUserId: Int
    ): HttpResponse<List<UserTargetPlanBean>>


    /**
     * Returns a list of UserTargetPlanBean, the same type that saveTarget and getTargetList
     * return, so callers can refresh their plan list from the response.
     */
    @FormUrlEncoded
    @POST("android/settting/deletePhase.d")
    suspend fun deletePhase(
        @Field("action") action: Int,
        @Field("startDateNum") startDateNum: Int,
        @Field("userId") userId: Int
    ): HttpResponse<List<UserTargetPlanBean>>

    /**
     * All four ids are required Int form fields, and the response decodes as UserBaseModel like
     * the login and bind calls.
     */
    @FormUrlEncoded
    @POST("android/user/retainAccount.d")
    suspend fun retainAccount(
        @Field("bindType") bindType: Int,
        @Field("bindUserId") bindUserId: Int,
        @Field("toUserId") toUserId: Int,
        @Field("userId") userId: Int
    ): HttpResponse<UserBaseModel>

    /**
     * Only startDateNum, userId and visible are posted, so unlike saveTarget this call carries no
     * weight values or action.
     */
    @FormUrlEncoded
    @POST("android/settting/editHistoryTarget.d")
    suspend fun editHistoryTarget(
        @Field("startDateNum") startDateNum: Int,
        @Field("userId") userId: Int,
        @Field("visible") visible: Int,
    ): HttpResponse<Any>

}
