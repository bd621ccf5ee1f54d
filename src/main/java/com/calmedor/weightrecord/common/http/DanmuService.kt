/*
 * Declares the Retrofit endpoints for danmu: fetching, listing, liking, commenting, reporting,
 * shielding, saving and deleting. Retrofit turns each method into an HTTP call whose result
 * arrives as an RxJava Observable of HttpResponse, with Void where only the status matters. The
 * request is made when the Observable is subscribed. Paths are relative and resolve against the
 * base URL of the Retrofit instance that creates the service.
 */
package com.calmedor.weightrecord.common.http

import com.calmedor.weightrecord.common.bean.DanmuResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DanmuService {
    /**
     * 删除弹幕下的评论
     */
    @POST("android/danmu/delComment.d")
    @FormUrlEncoded
    fun delComment(
        @Field("commentId") commentId: Int?,
        @Field("userId") userId: Int?
    ): Observable<HttpResponse<DanmuResponse>>

    /**
     * 删除弹幕
     */
    @POST("android/danmu/del.d")
    @FormUrlEncoded
    fun delete(
        @Field("danmuId") danmuId: Long?,
        @Field("key") key: Int?,
        @Field("userId") userId: Int?
    ): Observable<HttpResponse<Void>>

    /**
     * 获取弹幕信息
     */
    @GET("android/danmu/getDanmu.json")
    fun getDanmu(
        @Query("danmuId") danmuId: Long?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?
    ): Observable<HttpResponse<DanmuResponse>>

    /**
     * 弹幕点赞
     */
    @POST("android/danmu/like.d")
    @FormUrlEncoded
    fun like(
        @Field("userId") userId: Int?,
        @Field("status") status: Int,
        @Field("danmuId") danmuId: Long?
    ): Observable<HttpResponse<Void>>

    /**
     * 弹幕列表
     */
    @GET("android/danmu/list.json")
    fun list(
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?
    ): Observable<HttpResponse<List<DanmuResponse>>>

    /**
     * 获取弹幕下的评论
     *
     * @param danmuId
     * @param userId
     * @param lastCommentId
     * @param pageSize
     */
    @GET("android/danmu/listComment.json")
    fun listComment(
        @Query("danmuId") danmuId: Long?,
        @Query("lastCommentId") lastCommentId: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?
    ): Observable<HttpResponse<List<DanmuResponse.Comment>>>

    /**
     * 获取点赞的弹幕列表
     */
    @GET("android/danmu/listLikeDanmu.json")
    fun listLikeDanmu(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?
    ): Observable<HttpResponse<List<DanmuResponse>>>

    /**
     * 获取用户的弹幕列表
     */
    @GET("android/danmu/listUserDanmu.json")
    fun listUserDanmu(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int?
    ): Observable<HttpResponse<List<DanmuResponse>>>

    /**
     * 举报请求
     */
    @POST("android/danmu/report.d")
    @FormUrlEncoded
    fun report(
        @Field("commentId") commentId: Int?,
        @Field("danmuId") danmuId: Long?,
        @Field("reportUserId") reportUserId: Int?,
        @Field("reason") reason: String?,
        @Field("status") status: Int?,
        @Field("userId") userId: Int?
    ): Observable<HttpResponse<Void>>

    /**
     * 发送弹幕
     *
     * @param createTime 体重记录时间
     * @param recordDay  记录时间天数
     * @param text       文案
     * @param targetType 目标达成
     * @param userId     用户ID
     * @param weight     体重
     * @param key        弹幕类型[0：无，1：鼓励，2：打卡，3：断签，4：记录，5：目标，6：分享]
     */
    @POST("android/danmu/save.d")
    @FormUrlEncoded
    fun saveDanmu(
        @Field("createTime") createTime: Long?,
        @Field("key") key: Long?,
        @Field("recordDay") recordDay: Int?,
        @Field("text") text: String?,
        @Field("targetType") targetType: Int?,
        @Field("userId") userId: Int?,
        @Field("weight") weight: Float?,
        @Field("weightChange") weightChange: Float?
    ): Observable<HttpResponse<DanmuResponse>>

    /**
     * 屏蔽弹幕
     *
     * @param danmuId 弹幕id
     * @param userId  用户ID
     */
    @POST("android/danmu/shield.d")
    @FormUrlEncoded
    fun shield(
        @Field("danmuId") danmuId: Long?,
        @Field("userId") userId: Int?
    ): Observable<HttpResponse<Void>>
}
