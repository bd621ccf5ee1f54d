/*
 * Declares the Retrofit endpoints for topic categories, topic lists and search, a topic's posts,
 * and finding users to mention with @. Every call is a suspending GET except delRecentRecord, a
 * form-encoded POST, and all of them send versionCode alongside userId. Lists come back as
 * HttpResponse of a typed List, apart from getTopicBBs, whose posts arrive wrapped in one
 * TopicBBsBean. Parameter order differs from method to method, so callers passing by position must
 * follow each declaration, while the server sees only the named keys.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.mvvm.logic.model.TopicBBsBean
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.mvvm.logic.model.TopicCategory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 话题与 @ 用户
 */
interface TopicApi {

    /**
     * Categories are fetched per user and versionCode; the category strings they hold are what
     * getTopicListByCategory takes.
     */
    @GET("android/topic/categories.json")
    suspend fun getTopicCategory(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<TopicCategory>>

    /**
     * Here category comes first and userId fourth, unlike most calls in this interface; positional
     * callers must keep that order.
     */
    @GET("android/topic/listByCategory.json")
    suspend fun getTopicListByCategory(
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<TopicBean>>

    /**
     * getHotTopicList and getMoreHotTopicList take identical parameters and differ only in
     * endpoint.
     */
    @GET("android/topic/hot.json")
    suspend fun getHotTopicList(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<TopicBean>>

    /**
     * Takes no paging arguments, so the server decides how many topics it returns.
     */
    @GET("android/topic/moreHot.json")
    suspend fun getMoreHotTopicList(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<TopicBean>>

    /**
     * Topics matching word; with no word the user's recent topics.
     */
    @GET("android/topic/search.json")
    suspend fun searchTopicList(
        @Query("userId") userId: Int,
        @Query("word") word: String,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<TopicBean>>

    @FormUrlEncoded
    @POST("android/topic/delRecent.d")
    suspend fun delRecentRecord(
        @Field("name") name: String,
        @Field("userId") userId: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * Posts of a topic (type 1 the hot ones).
     */
    @GET("android/topic/posts.json")
    suspend fun getTopicBBs(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("topic") topic: String,
        @Query("type") type: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<TopicBBsBean>

    /**
     * word is sent as given and URL-encoded by Retrofit; the matches are SocialUserBean, the same
     * type the other @-user lists return.
     */
    @GET("android/topic/searchAtUser.json")
    suspend fun searchAtUserList(
        @Query("userId") userId: Int,
        @Query("word") word: String,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<SocialUserBean>>

    /**
     * The users the user follows, to @ them.
     */
    @GET("android/topic/atUsers.json")
    suspend fun getTopicAtUserList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<SocialUserBean>>

    /**
     * The users the user @ed lately.
     */
    @GET("android/topic/recentAtUser.json")
    suspend fun getAtUserList(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<SocialUserBean>>
}
