/*
 * Declares suspend Retrofit endpoints for the community features: post feeds and detail, comments,
 * likes, follows, blocks, user profiles and posts, weight and danmu posting, suggestions, user
 * search and recent images. When created through ApiClient.createService, each path resolves
 * against HttpConfig's base URL and each reply is decoded as an HttpResponse by the shared
 * converter. Reads are @GET calls with query strings, and most writes are @FormUrlEncoded @POST
 * forms. saveWeightPost and saveDanmu instead post a converter-serialized body, with userId and
 * versionCode in the query. A nullable argument passed as null is left out of the request.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.SearchSocialResponse
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.model.BBSLikeUserBean
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo
import com.calmedor.weightrecord.mvvm.logic.model.BBsSuggest
import com.calmedor.weightrecord.mvvm.logic.model.PersonBBsList
import com.calmedor.weightrecord.mvvm.logic.model.SignUserSuggest
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BbsApi {

    /**
     * This feed is paged by page number and pageSize, while getNewestList pages from a lastDanmuId
     * string.
     */
    @GET("android/bbs/hotList.json")
    suspend fun getHotList(
        @Query("imei") imei: String,
        @Query("page") page: Int,
        @Query("userId") userId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<BBsHomeBean>>

    /**
     * Here lastDanmuId is a String, but getUserPosts and getFollowPostList take it as a nullable
     * Int, so callers must convert between them.
     */
    @GET("android/bbs/newestList.json")
    suspend fun getNewestList(
        @Query("lastDanmuId") lastDanmuId: String,
        @Query("userId") userId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<BBsHomeBean>>

    @GET("android/bbs/getPostDetail.json")
    suspend fun getPostDetail(
        @Query("postId") postId: Int, @Query("userId") userId: Int, @Query(
            "versionCode"
        ) versionCode: Int
    ): HttpResponse<BBsHomeBean>

    /**
     * Comments are paged from lastCommentId with pageSize, not by page number, and every query key
     * is always sent because none of the parameters is nullable.
     */
    @GET("android/bbs/listComment.json")
    suspend fun listComments(
        @Query("lastCommentId") lastCommentId: Int,
        @Query("userId") userId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("postId") postId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<BBsComment>>

    /**
     * The Kotlin parameter is named bbsId, but the form field sent is postId. A null
     * replyCommentId or replyUserId is dropped from the form, so a call with both null posts only
     * userId, postId and text.
     */
    @FormUrlEncoded
    @POST("android/bbs/comment.d")
    suspend fun addComment(
        @Field("userId") userId: Int,
        @Field("postId") bbsId: Int,
        @Field("text") text: String,
        @Field("replyCommentId") replyCommentId: Int?,
        @Field("replyUserId") replyUserId: Int?
    ): HttpResponse<BBsComment>

    /**
     * The payload is typed Any, as in the other toggle and delete calls, so any data that comes
     * back is not mapped to a model class.
     */
    @FormUrlEncoded
    @POST("android/bbs/del.d")
    suspend fun deletePost(
        @Field("deleteType") deleteType: Int,
        @Field("userId") userId: Int,
        @Field("postId") postId: Int,
    ): HttpResponse<Any>

    @FormUrlEncoded
    @POST("android/bbs/delComment.d")
    suspend fun deleteComment(
        @Field("userId") userId: Int,
        @Field("commentId") commentId: Int
    ): HttpResponse<Any>

    /**
     * Unlike likeComment, versionCode has no default here and must be passed by the caller.
     */
    @FormUrlEncoded
    @POST("android/bbs/like.d")
    suspend fun likePost(
        @Field("postId") postId: Int,
        @Field("status") status: Int,
        @Field("userId") userId: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /** status 0 likes the comment, 1 takes the like back; answers {commentId, likeCount, likeStatus}. */
    @FormUrlEncoded
    @POST("android/bbs/likeComment.d")
    suspend fun likeComment(
        @Field("commentId") commentId: Int,
        @Field("status") status: Int,
        @Field("userId") userId: Int,
        @Field("versionCode") versionCode: Int = 1
    ): HttpResponse<Any>

    /**
     * Likers are paged from lastLikeId with pageSize.
     */
    @GET("android/bbs/listLike.json")
    suspend fun getLikeList(
        @Query("danmuId") danmuId: Int,
        @Query("lastLikeId") lastLikeId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<BBSLikeUserBean>>

    @FormUrlEncoded
    @POST("android/bbs/follow.d")
    suspend fun followUser(
        @Field("followUserId") followUserId: Int,
        @Field("status") status: Int,
        @Field("userId") userId: Int,
        @Field("versionCode") versionCode: Int,
    ): HttpResponse<Any>

    /**
     * followUserId is a single String rather than a list, so the caller must join several ids
     * itself; this interface posts the string as one field.
     */
    @FormUrlEncoded
    @POST("android/bbs/batchFollow.d")
    suspend fun batchFollowUsers(
        @Field("userId") userId: Int,
        @Field("followUserId") followUserId: String,
        @Field("status") status: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * This call is page-numbered and sends both userId and toUserId. listFollowUsers takes the
     * same parameter set.
     */
    @GET("android/bbs/listFansUser.json")
    suspend fun listFansUsers(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("toUserId") toUserId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<SocialUserBean>>

    @GET("android/bbs/listFollowUser.json")
    suspend fun listFollowUsers(
        @Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query(
            "userId"
        ) userId: Int, @Query("toUserId") toUserId: Int, @Query("versionCode") versionCode: Int
    ): HttpResponse<List<SocialUserBean>>

    /**
     * sex is always sent, while a null weight is left out of the query.
     */
    @GET("android/bbs/recommendFollowUser.json")
    suspend fun recommendFollowUsers(
        @Query("userId") userId: Int, @Query("sex") sex: Int,
        @Query("weight") weight: Float?,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<SocialUserBean>>

    /**
     * This list is paged from a Long lastUpdateTime instead of an id or a page number.
     */
    @GET("android/bbs/listBlackUser.json")
    suspend fun listBlackUsers(
        @Query("lastUpdateTime") lastUpdateTime: Long,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<SocialUserBean>>

    /**
     * No versionCode field is sent, unlike followUser.
     */
    @FormUrlEncoded
    @POST("android/bbs/black.d")
    suspend fun blockUser(
        @Field("blackUserId") blackUserId: Int,
        @Field("status") status: Int,
        @Field("userId") userId: Int
    ): HttpResponse<Any>

    @GET("android/usercentre/userInfo.json")
    suspend fun getUserInfo(
        @Query("toUserId") toUserId: Int, @Query("userId") userId: Int, @Query(
            "versionCode"
        ) versionCode: Int
    ): HttpResponse<BBsPersonInfo>

    /**
     * If lastDanmuId is null, the key is dropped and only userId, pageSize, toUserId and
     * versionCode reach the server.
     */
    @GET("android/usercentre/userPostList.json")
    suspend fun getUserPosts(
        @Query("lastDanmuId") lastDanmuId: Int?,
        @Query("userId") userId: Int,
        @Query("pageSize") pageSize: Int, @Query("toUserId") toUserId: Int, @Query(
            "versionCode"
        ) versionCode: Int
    ): HttpResponse<PersonBBsList>

    /**
     * lastDanmuId, sex and weight are each omitted when null, and the reply is a BBsSuggest object
     * rather than a bare list.
     */
    @GET("android/bbs/followPostList.json")
    suspend fun getFollowPostList(
        @Query("lastDanmuId") lastDanmuId: Int?,
        @Query("userId") userId: Int,
        @Query("pageSize") pageSize: Int, @Query("sex") sex: Int?,
        @Query("versionCode") versionCode: Int,
        @Query("weight") weight: Float?
    ): HttpResponse<BBsSuggest>

    /**
     * This call takes no paging parameters, so one request returns whatever list the server sends.
     */
    @GET("android/bbs/homeList.json")
    suspend fun getHomeList(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<BBsHomeBean>>
    
    @POST("android/data/saveWeightPost.d")
    suspend fun saveWeightPost(
        @Body weightNoteRequest: WeightNoteRequest,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<WeightNoteResponse>

    /**
     * It uses the same body-plus-query layout as saveWeightPost, and the reply is decoded as a
     * single BBsHomeBean.
     */
    @POST("android/bbs/save.d")
    suspend fun saveDanmu(
        @Body danmuRequest: DanmuRequest,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<BBsHomeBean>

    /** Users to follow after a sign (type: the sign kind), PATHS.md loadSignUserSuggest. */
    @GET("android/bbs/signSuggest.json")
    suspend fun getSignSuggest(
        @Query("type") type: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<SignUserSuggest>

    /**
     * keyword is a query value, so Retrofit URL-encodes it.
     */
    @GET("android/bbs/searchUser.json")
    suspend fun searchUsers(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<SearchSocialResponse>

    @GET("android/usercentre/lastImage.json")
    suspend fun getLastImages(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<String>>

    /**
     * recordId is a Long, unlike the Int ids used elsewhere, and this is the only GET in this
     * interface that sends no versionCode.
     */
    @GET("android/bbs/getPostByRecord.json")
    suspend fun getPostByRecordId(
        @Query("recordId") recordId: Long,
        @Query("recordType") recordType: Int,
        @Query("userId") userId: Int,
        @Query("toUserId") toUserId: Int
    ): HttpResponse<BBsHomeBean>
}
