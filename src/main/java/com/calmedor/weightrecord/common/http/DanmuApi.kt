/*
 * Declares the Retrofit endpoints for danmu: listing them, reading a single one, saving, deleting,
 * shielding and liking them, listing their comments and deleting a comment, and reporting. Each
 * call returns an RxJava Observable that wraps an HttpResponse whose data is a DanmuResponse, a
 * list of them, a list of comments or Void. GET methods send query parameters, and POST methods
 * send form-encoded fields. Retrofit leaves out any query parameter or field whose value is null,
 * so the nullable arguments may be omitted.
 */
package com.calmedor.weightrecord.common.http

import com.calmedor.weightrecord.common.bean.DanmuResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * description ：弹幕相关接口
 */
interface DanmuApi {
    /**
     * Lists danmu for a user and object type with no paging; if either argument is null, that
     * parameter is not sent.
     */
    @GET("android/danmu/list.json")
    fun getDanmuList(@Query("userId") userId: Int?, @Query("objectType") objectType: Int?): Observable<HttpResponse<List<DanmuResponse>>>


     //弹幕点赞列表
    @GET("android/danmu/listLikeDanmu.json")
    fun getLikedDanmuList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("objectType") objectType: Int?
    ): Observable<HttpResponse<List<DanmuResponse>>>
    /**
     * 保存弹幕
     */
    @FormUrlEncoded
    @POST("android/danmu/save.d")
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
     * 删除弹幕
     */
    @FormUrlEncoded
    @POST("android/danmu/del.d")
    fun deleteDanmu(
        @Field("danmuId") danmuId: Long?,
        @Field("key") key: Int?,
        @Field("userId") userId: Int?
    ): Observable<HttpResponse<Void>>

    /**
     * 屏蔽弹幕
     */
    @FormUrlEncoded
    @POST("android/danmu/shield.d")
    fun shieldDanmu(
        @Field("danmuId") danmuId: Long?,
        @Field("userId") userId: Int?
    ):  Observable<HttpResponse<Void>>

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("android/danmu/delComment.d")
    fun deleteComment(
        @Field("commentId") commentId: Int?,
        @Field("userId") userId: Int?
    ): Observable<HttpResponse<DanmuResponse>>


    /**
     * Pages through the comments of one danmu by lastCommentId and pageSize rather than by page
     * number.
     */
    @GET("android/danmu/listComment.json")
    fun getCommentList(
        @Query("danmuId") danmuId: Long?,
        @Query("lastCommentId") lastCommentId: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: Int?,
        @Query("objectType") objectType: Int?
    ): Observable<HttpResponse<List<DanmuResponse.Comment>>>

      /**
       * Lists the danmu of the given user, paged by pageNum and pageSize in the same way as
       * getLikedDanmuList.
       */
      @GET("android/danmu/listUserDanmu.json")
      fun getUserDanmuList(
          @Query("pageNum") pageNum: Int?,
          @Query("pageSize") pageSize: Int?,
          @Query("userId") userId: Int?,
          @Query("objectType") objectType: Int?
      ): Observable<HttpResponse<List<DanmuResponse>>>

       /**
        * Fetches one danmu by its id, so the response data is a single DanmuResponse rather than a
        * list.
        */
       @GET("android/danmu/getDanmu.json")
       fun getDanmu(
           @Query("danmuId") danmuId: Long?,
           @Query("userId") userId: Int?,
           @Query("objectType") objectType: Int?
       ): Observable<HttpResponse<DanmuResponse>> //单个弹幕查询


       /**
        * status is a non-nullable Int, so it is always sent, unlike the user id and danmu id.
        */
       @FormUrlEncoded
       @POST("android/danmu/like.d")
       fun likeDanmu(
           @Field("userId") userId: Int?,
           @Field("status") status: Int,
           @Field("danmuId") danmuId: Long?
       ): Observable<HttpResponse<Void>> //点赞弹幕

        /**
         * Reports a post or comment under the bbs path; reason is a non-nullable String, so it is
         * always sent, while the ids and status may be left out.
         */
        @FormUrlEncoded
        @POST("android/bbs/report.d")
        fun reportPost(
            @Field("commentId") commentId: Int?,
            @Field("postId") postId: Int?,
            @Field("reportUserId") reportUserId: Int?,
            @Field("reason") reason: String,
            @Field("status") status: Int?,
            @Field("userId") userId: Int?
        ): Observable<HttpResponse<Void>> //举报
}
