/*
 * Declares the AI assistant's non-streaming requests as Retrofit suspend functions. Each one
 * issues a single GET relative to the client's base URL, builds its query string from the @Query
 * parameters and parses the body into an HttpResponse around the typed data. A nullable parameter
 * that is null is left out of the URL by Retrofit. The calls must be made from a coroutine.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.AIHomeBean
import com.calmedor.weightrecord.common.bean.AISpeechTokenParams
import com.calmedor.weightrecord.common.bean.AIWeightChange
import com.calmedor.weightrecord.common.bean.SearchSuggestedBean
import com.calmedor.weightrecord.common.bean.TrendBean
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * AI 助手的非流式请求：会话、语音令牌、搜索建议、首页、体重预测、相似用户、表情气泡文字。
 */
interface AiApi {

    /**
     * The session id comes back as a plain String in the response data.
     */
    @GET("android/ai/sessionId.json")
    suspend fun fetchSessionId(@Query("userId") userId: Int): HttpResponse<String>

    /**
     * Returns the parameters the client needs for speech input, as an AISpeechTokenParams.
     */
    @GET("android/ai/speechToken.json")
    suspend fun fetchSpeechTokenParams(@Query("userId") userId: Int): HttpResponse<AISpeechTokenParams>

    /**
     * type 0 suggestions for q, 4 the hot questions (empty q), 5 follow-up questions.
     */
    @GET("android/ai/searchSuggested.json")
    suspend fun getSearchSuggested(
        @Query("userId") userId: Int,
        @Query("q") q: String,
        @Query("type") type: Int
    ): HttpResponse<SearchSuggestedBean>

    /**
     * type is nullable, so passing null requests the home data without any type parameter.
     */
    @GET("android/ai/home.json")
    suspend fun getHomeAI(
        @Query("userId") userId: Int,
        @Query("type") type: Int?
    ): HttpResponse<AIHomeBean>

    /**
     * Every argument is required and sent. The answer is a list of AIWeightChange built from the
     * user's height, sex, year, and initial and target weights.
     */
    @GET("android/ai/weightChange.json")
    suspend fun getAIWeightChange(
        @Query("userId") userId: Int,
        @Query("height") height: Int,
        @Query("sex") sex: Int,
        @Query("year") year: Int,
        @Query("initialWeight") initialWeight: Float,
        @Query("targetWeight") targetWeight: Float
    ): HttpResponse<List<AIWeightChange>>

    /**
     * Only curWeight may be null, and then it is dropped from the query. days and startWeight go
     * along with the profile fields.
     */
    @GET("android/ai/similarUser.json")
    suspend fun getSimilarUser(
        @Query("curWeight") curWeight: Float?,
        @Query("days") days: Int,
        @Query("userId") userId: Int,
        @Query("height") height: Int,
        @Query("sex") sex: Int,
        @Query("year") year: Int,
        @Query("startWeight") startWeight: Float
    ): HttpResponse<TrendBean>

    /**
     * dateNum and tzHours give the day and the user's time zone offset in hours. appName is sent
     * as given, and the bubble text comes back as a String.
     */
    @GET("android/ai/emojiBubble.json")
    suspend fun getEmojiBubbleText(
        @Query("userId") userId: Int,
        @Query("appName") appName: String,
        @Query("dateNum") dateNum: Int,
        @Query("tzHours") tzHours: Int
    ): HttpResponse<String>
}
