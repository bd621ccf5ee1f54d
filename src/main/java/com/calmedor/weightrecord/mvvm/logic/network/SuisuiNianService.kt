/*
 * Declares the suspend HTTP endpoints behind the danmu feed. The GET calls list posts (all, the
 * user's own, the user's liked) and the user's comments. The form POSTs save a post, comment, like
 * and check a social name. Most calls return the server's HttpResponse wrapper; the HEAD call on
 * an arbitrary URL returns a bare Response with no body.
 */
package com.calmedor.weightrecord.mvvm.logic.network

import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation; each method is a suspend function and must be called from a
 * coroutine, and Retrofit leaves null query or field arguments out of the request instead of
 * sending them empty.
 */
interface SuisuiNianService {
    /**
     * listUserDanmu
     */
    @GET("android/danmu/listUserDanmu.json")
    suspend fun listUserDanmu(@Query("pageNum") pageNum: Int?,
                              @Query("pageSize") pageSize: Int?,
                              @Query("userId") userId: Int?,
                              @Query("versionCode") versionCode: String?): HttpResponse<List<DanmuResponse>>

    /**
     * Takes the same paging parameters and returns the same list type as listUserDanmu, but
     * against the liked-posts path.
     */
    @GET("android/danmu/listLikeDanmu.json")
    suspend fun listLikeDanmu(@Query("pageNum") pageNum: Int?,
                              @Query("pageSize") pageSize: Int?,
                              @Query("userId") userId: Int?,
                              @Query("versionCode") versionCode: String?): HttpResponse<List<DanmuResponse>>

    /**
     * save history record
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


    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("android/danmu/comment.d")
    suspend fun comment(
        @Field("userId") userId: String?,
        @Field("danmuId") danmuId: String?,
        @Field("text") text: String?,
        @Field("replyCommentId") replyCommentId: String?,
        @Field("replyUserId") replyUserId: String?,
        ): HttpResponse<DanmuResponse.Comment>

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("android/danmu/like.d")
    suspend fun like(
        @Field("userId") userId: Int?,
        @Field("status") status: Int,
        @Field("likeType") likeType: Int,
        @Field("danmuId") danmuId: Long?,
        ): HttpResponse<Any>


    /**
     * 检测用户名
     */
    @FormUrlEncoded
    @POST("android/user/checkSocialName.d")
    suspend fun checkSocialName(
        @Field("userId") userId: String?,
        @Field("socialName") danmuId: String?,
    ): HttpResponse<Any>


    /**
     * fetch
     */
    @HEAD
    suspend fun downLoadImg(@Url url: String?): Response<Void>


    /**
     * 获取用户验证信息
     */
    @GET("android/user/getSocialAvatarInfo.json")
    suspend fun getSocialAvatarInfo(@Query("userId") userId: Int?): HttpResponse<ImageVerify>


    /**
     * This list call is unpaged, and it sends versionCode as an Int, whereas the two paged lists
     * above send it as a String.
     */
    @GET("android/danmu/list.json")
    suspend fun list(
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?,
    ): HttpResponse<List<DanmuResponse>>

    /**
     * Pages with lastCommentId instead of the pageNum used by the post lists, and returns
     * CommentBean items rather than DanmuResponse.
     */
    @GET("android/danmu/listUserComment.json")
    suspend fun myCommentList(@Query("lastCommentId") lastCommentId: Int?,
                              @Query("pageSize") pageSize: Int?,
                              @Query("userId") userId: Int?,
                              @Query("versionCode") versionCode: Int?): HttpResponse<List<CommentBean>>


}
