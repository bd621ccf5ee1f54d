package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The calls of mvvm.logic.repository.Repository that no other service declares: the plan
 * questionnaire and the final address of a link.
 */
interface RepositoryApi {

    /**
     * The whole answer as JSON text; its data is the address to open.
     */
    @GET("android/config/getFinalUrl.json")
    suspend fun fetchFinalUrl(
        @Query("userId") userId: Int,
        @Query("url") url: String
    ): String?

    /**
     * data carries the plan step ("plan") the answers lead to.
     */
    @POST("android/plan/uploadQuestion.d")
    suspend fun uploadQuestion(
        @Query("userId") userId: Int,
        @Body question: UploadingQuestion
    ): HttpResponse<String>

    /**
     * The whole answer as JSON text (the plan page reads it).
     */
    @GET("android/plan/questionResult.json")
    suspend fun getSchemeResult(@Query("userId") userId: Int): String

    @FormUrlEncoded
    @POST("android/plan/reportWeightPlan.d")
    suspend fun reportWeightPlan(@Field("userId") userId: Int): HttpResponse<Any>
}
