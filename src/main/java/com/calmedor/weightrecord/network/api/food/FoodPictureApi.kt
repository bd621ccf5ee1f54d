/*
 * Declares the food-picture endpoints as Retrofit calls. Actions on a picture are form-encoded
 * POSTs keyed by userId, foodId and usually foodPicId, while lookups are GETs with query
 * parameters. The companion object implements this same interface by delegating to a service that
 * ApiClient builds when the companion is first used, so every call made through it shares that one
 * instance. Each call suspends and returns an HttpResponse, typed with its payload where one is
 * read and with Any where only the outcome matters.
 */
package com.calmedor.weightrecord.network.api.food

import com.calmedor.weightrecord.common.bean.FoodPicture
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 食物图片：用户上传、使用、设为默认、屏蔽和举报食物的图片。
 * The companion is the service itself, so callers write FoodPictureApi.addFoodPicture(...).
 */
interface FoodPictureApi {

    /**
     * Unlike the other POSTs it sends no foodPicId. The picture goes as the foodPic string
     * together with foodName, and the response is read as a FoodPicture.
     */
    @FormUrlEncoded
    @POST("android/foodpic/add.d")
    suspend fun addFoodPicture(
        @Field("userId") userId: Int,
        @Field("foodId") foodId: Int,
        @Field("foodName") foodName: String,
        @Field("foodPic") foodPic: String
    ): HttpResponse<FoodPicture>

    /**
     * Only the author's own picture can be deleted.
     */
    @FormUrlEncoded
    @POST("android/foodpic/delete.d")
    suspend fun deleteFoodPicture(
        @Field("userId") userId: Int,
        @Field("foodId") foodId: Int,
        @Field("foodPicId") foodPicId: Int
    ): HttpResponse<Any>

    @FormUrlEncoded
    @POST("android/foodpic/use.d")
    suspend fun useFoodPicture(
        @Field("userId") userId: Int,
        @Field("foodId") foodId: Int,
        @Field("foodPicId") foodPicId: Int
    ): HttpResponse<Any>

    /**
     * A null foodPicId goes back to the library's own picture.
     */
    @FormUrlEncoded
    @POST("android/foodpic/setDefault.d")
    suspend fun setDefFoodPicture(
        @Field("userId") userId: Int,
        @Field("foodId") foodId: Int,
        @Field("foodPicId") foodPicId: Int?
    ): HttpResponse<Any>

    @FormUrlEncoded
    @POST("android/foodpic/shield.d")
    suspend fun shieldFoodPicture(
        @Field("userId") userId: Int,
        @Field("foodId") foodId: Int,
        @Field("foodPicId") foodPicId: Int
    ): HttpResponse<Any>

    @FormUrlEncoded
    @POST("android/foodpic/report.d")
    suspend fun reportFoodPicture(
        @Field("userId") userId: Int,
        @Field("foodId") foodId: Int,
        @Field("foodPicId") foodPicId: Int,
        @Field("labels") labels: String?,
        @Field("reason") reason: String?
    ): HttpResponse<Any>

    /**
     * Every picture of one food.
     */
    @GET("android/foodpic/listByFood.json")
    suspend fun getAllFoodPicRefer(
        @Query("userId") userId: Int,
        @Query("foodId") foodId: Int
    ): HttpResponse<List<FoodPicture>>

    /**
     * The pictures the user chose.
     */
    @GET("android/foodpic/listUsed.json")
    suspend fun getAllUseFoodPic(@Query("userId") userId: Int): HttpResponse<List<FoodPicture>>

    /**
     * The picture in use for each food; foodIds is a JSON array such as "[12,34]".
     */
    @GET("android/foodpic/listByFoods.json")
    suspend fun getFoodPictures(
        @Query("userId") userId: Int,
        @Query("foodIds") foodIds: String
    ): HttpResponse<List<FoodPicture>>

    @GET("android/foodlist/foodDetail.json")
    suspend fun searchFoodDetail(
        @Query("userId") userId: Int,
        @Query("foodType") foodType: Int,
        @Query("foodId") foodId: Int?,
        @Query("foodName") foodName: String?,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<SingleFoodDetail>

    companion object : FoodPictureApi by ApiClient.createService(FoodPictureApi::class.java)
}
