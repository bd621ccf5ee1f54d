/*
 * Declares the Retrofit endpoints for danmu messages and the social features around them. It
 * covers listing danmu, likes and comments; posting danmu, comments and likes; reading avatar
 * info; checking a social name; and a bare HEAD request to any URL. Each suspend method is one
 * HTTP call on a path relative to the Retrofit base URL, and Retrofit builds the implementation
 * from these annotations at runtime. The calls share no state, and the list calls page by sending
 * a last-id or page-number value together with a page size.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.DanmuLikeResponse
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface DanmuService {
    //获取弹幕
    @GET("android/danmu/list.json")
    suspend fun listDanmu(
        @Query("imei") imei: String,
        @Query("lastDanmuId") lastDanmuId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sceneValue") sceneValue: Int,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?
    ): HttpResponse<List<BBsHomeBean>>

    @FormUrlEncoded
    @POST("android/danmu/comment.d")
    suspend fun commentDanmu(
        @Field("userId") userId: String,
        @Field("danmuId") danmuId: String?,
        @Field("text") text: String?,
        @Field("replyCommentId") replyCommentId: String?,
        @Field("replyUserId") replyUserId: String?
    ): HttpResponse<DanmuResponse.Comment>

    /**
     * Posts to the same path as saveDanmuRequest but as form fields; every field is nullable, and
     * only the non-null ones are written into the body.
     */
    @FormUrlEncoded
    @POST("android/danmu/save.d")
    suspend fun saveDanmu(
        @Field("createTime") createTime: Long?,
        @Field("key") key: Long?,
        @Field("recordDay") recordDay: Int?,
        @Field("text") text: String?,
        @Field("targetType") targetType: Int?,
        @Field("userId") userId: Int?,
        @Field("weight") weight: Float?,
        @Field("weightChange") weightChange: Float?,
        @Field("sex") sex: Int?,
        @Field("anonymous") anonymous: String?,
        @Field("versionCode") versionCode: Int?
    ): HttpResponse<DanmuResponse>

    //获取弹幕
    @GET("android/danmu/listUserDanmu.json")
    suspend fun listUserDanmu(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: String?
    ): HttpResponse<List<DanmuResponse>>

    /**
     * A null userId sends this GET with no userId query at all.
     */
    @GET("android/user/getSocialAvatarInfo.json")
    suspend fun getSocialAvatarInfo(
        @Query("userId") userId: Int?,
    ): HttpResponse<ImageVerify>

    //获取弹幕点赞列表
    @GET("android/danmu/listLike.json")
    suspend fun listLikes(
        @Query("danmuId") danmuId: String,
        @Query("lastLikeId") lastLikeId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int,

        ): HttpResponse<List<DanmuLikeResponse>>

    /**
     * Sends the danmu as a request body serialized by the configured Retrofit converter, with
     * userId and versionCode in the query string; a null danmu makes Retrofit throw
     * IllegalArgumentException before any request is made, despite the nullable type.
     */
    @POST("android/danmu/save.d")
    suspend fun saveDanmuRequest(
        @Query("userId") userId: Int?,
        @Body danmu: DanmuRequest?,
        @Query("versionCode") versionCode: Int?,
    ): HttpResponse<DanmuResponse>

    /**
     * status and likeType are required and always posted, while a null userId or danmuId is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("android/danmu/like.d")
    suspend fun likeDanmu(
        @Field("userId") userId: Int?,
        @Field("status") status: Int,
        @Field("likeType") likeType: Int,
        @Field("danmuId") danmuId: Long?
    ): HttpResponse<Any>

    /**
     * Lives under the bbs path rather than danmu and takes versionCode as a String, as
     * listUserDanmu does, so callers holding an Int must convert it.
     */
    @GET("android/bbs/listLikeDanmu.json")
    suspend fun listLikeDanmu(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: String?,
    ): HttpResponse<List<BBsHomeBean>>

    @GET("android/bbs/listUserComment.json")
    suspend fun listUserComment(
        @Query("lastCommentId") lastCommentId: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?
    ): HttpResponse<List<CommentBean>>

    /**
     * The URL given at call time replaces the annotation path and is resolved against the base URL
     * when relative. Retrofit requires Void as the body type for HEAD, so only the status code and
     * headers come back through the raw Response, with no HttpResponse wrapper.
     */
    @HEAD
    suspend fun fetchUrl(@Url url: String): Response<Void>

    /**
     * userId and socialName are always posted; update is omitted from the form when null.
     */
    @FormUrlEncoded
    @POST("android/user/checkSocialName.d")
    suspend fun checkSocialName(
        @Field("userId") userId: String,
        @Field("socialName") socialName: String,
        @Field("update") update: Int?
    ): HttpResponse<Any>
}
