/*
 * Retrofit endpoint declarations for the exercise catalogue and for exercises and units a user
 * saves. Reads are GETs with query parameters. Deletes are form-encoded POSTs. Saves post a
 * JSON-style @Body object, and versionCode and sometimes userId go in the query string.
 * ExerciseService wraps each method one-to-one.
 */
package com.calmedor.weightrecord.network.api

import com.calmedor.weightrecord.common.bean.Exercise
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.http.HttpResponse
import java.util.concurrent.TimeUnit
import ren.yale.android.retrofitcachelibrx2.anno.Cache
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExerciseApi {
    /**
     * Exercise categories come back as the same FoodCategory type the diet endpoints use.
     */
    @GET("android/exercise/category.json")
    suspend fun getExerciseCategories(@Query("updateTime") updateTime: Int, @Query("userId") userId: Int,@Query("versionCode") versionCode: Int): HttpResponse<List<FoodCategory>>

    @Cache(time = 48, timeUnit = TimeUnit.HOURS)
    @GET("android/exercise/exerciseList.json")
    suspend fun getExerciseList(@Query("categoryName") categoryName: String, @Query("userId") userId: Int,@Query("versionCode") versionCode: Int): HttpResponse<List<ExerciseDetail>>

    @FormUrlEncoded
    @POST("android/exercise/removeExercise.d")
    suspend fun removeExercise(@Field("userId") userId: Int, @Field("name") name: String, @Field("exerciseId") exerciseId: Int, @Field("versionCode") versionCode: Int): HttpResponse<Any>

    @FormUrlEncoded
    @POST("android/exercise/removeExerciseUnit.d")
    suspend fun removeExerciseUnit(@Field("userId") userId: Int, @Field("unitId") unitId: Int, @Field("versionCode") versionCode: Int): HttpResponse<Any>


    /**
     * Not form-encoded. The whole ExerciseDetail is sent as the request body, and only versionCode
     * goes in the URL. No separate userId parameter is sent.
     */
    @POST("android/exercise/saveOrUpdateExercise.d")
    suspend fun saveExercise(@Body exerciseDetail: ExerciseDetail, @Query("versionCode") versionCode: Int): HttpResponse<ExerciseDetail>

    /**
     * Unlike saveExercise, userId is sent as a query parameter alongside the ExerciseUnit body.
     */
    @POST("android/exercise/saveOrUpdateExerciseUnit.d")
    suspend fun saveExerciseUnit(@Body exerciseUnit: ExerciseUnit, @Query("userId") userId: Int, @Query("versionCode") versionCode: Int): HttpResponse<ExerciseUnit>

    /**
     * A null word makes Retrofit drop the "word" query parameter instead of sending an empty one.
     */
    @GET(value = "android/exercise/search.json")
    suspend fun searchExercise(@Query("userId") userId:Int,
                               @Query("versionCode") versionCode:Int,
                               @Query("word") word:String?): HttpResponse<Exercise>

    /**
     * exerciseId may be null, and Retrofit then leaves it out of the query string. exerciseType is
     * always sent.
     */
    @GET("android/exercise/exerciseDetail.json")
    suspend fun getExerciseDetail(@Query("exerciseId") exerciseId: Int?, @Query("exerciseType") exerciseType: Int, @Query("userId") userId: Int, @Query("versionCode") versionCode: Int): HttpResponse<ExerciseDetail>

    @GET("android/exercise/getHotExercise.json")
    suspend fun getHotExercises(@Query("userId") userId: Int,@Query("versionCode") versionCode: Int): HttpResponse<List<ExerciseDetail>>
}
