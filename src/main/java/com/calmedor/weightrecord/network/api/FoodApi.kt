/*
 * Retrofit GET endpoints for diet categories, paged food lists, search, food detail and hot foods.
 * Each is a suspend call whose response is wrapped in HttpResponse. The only cached call is
 * foodList. FoodService wraps these and reorders the detail arguments.
 */
package com.calmedor.weightrecord.network.api

import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.http.HttpResponse
import java.util.concurrent.TimeUnit
import ren.yale.android.retrofitcachelibrx2.anno.Cache
import retrofit2.http.GET
import retrofit2.http.Query

interface FoodApi {

    @GET("android/diet/category.json")
    suspend fun getFoodCategories(
        @Query("planName") planName: String,
        @Query("updateTime") updateTime: Int,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<FoodCategory>>

    /**
     * Cached for 48 hours. page and the other query values are part of the URL, so each page is
     * cached apart. A null pageSize is left out of the query.
     */
    @Cache(time = 48, timeUnit = TimeUnit.HOURS)
    @GET("android/diet/foodList.json")
    suspend fun getFoodList(
        @Query("categoryName") categoryName: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int?,
        @Query("planName") planName: String,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<FoodDetail>>

    /**
     * Unlike the other calls here, search sends no versionCode. A null word leaves out the "word"
     * parameter.
     */
    @GET(value = "android/diet/search.json")
    suspend fun searchFood(
        @Query("cardType") cardType:Int,
        @Query("userId") userId:Int,
        @Query("word") word:String?
    ): HttpResponse<Food>

    /**
     * This path uses the "foodlist" prefix rather than "diet". Retrofit drops a null foodId or
     * foodType from the query.
     */
    @GET("android/foodlist/foodDetail.json")
    suspend fun getFoodDetail(
        @Query("foodId") foodId: Int?,
        @Query("foodType") foodType: Int?,
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<FoodDetail>

    /**
     * Sends only versionCode, with no user or plan, so every user gets the same request.
     */
    @GET("android/diet/listHotFoods.json")
    suspend fun getHotFoods(@Query("versionCode") versionCode: Int): HttpResponse<List<FoodDetail>>
}
