/*
 * Declares the food and unit requests: unit configuration, food detail, removal of a food by name
 * or a unit by id, and saving units, custom foods and corrections. Removals are form POSTs. The
 * save and correct calls post a converter-serialized body, with userId and other values in the
 * query.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.common.bean.UnitBean
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.common.bean.TempFoodDetail
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FoodApi {

    @GET("android/diet/listUnitConfigV1.json")
    suspend fun getUnitConfig(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<UnitBean>

    /**
     * A food is removed by its name, not by an id.
     */
    @FormUrlEncoded
    @POST("android/diet/removeFood.d")
    suspend fun removeFood(
        @Field("userId") userId: Int,
        @Field("name") name: String,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * Only foodId and versionCode are required, and a null foodName, foodType or userId is dropped
     * from the query.
     */
    @GET("android/foodlist/foodDetail.json")
    suspend fun getFoodDetail(
        @Query("foodId") foodId: Int,
        @Query("foodName") foodName: String?,
        @Query("foodType") foodType: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<NewFoodDetail>

    @FormUrlEncoded
    @POST("android/diet/removeFoodUnit.d")
    suspend fun removeFoodUnit(
        @Field("userId") userId: Int,
        @Field("unitId") unitId: Int, @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * The reply is decoded as a UnitDto, the same type that was sent.
     */
    @POST("android/diet/saveOrUpdateFoodUnit.d")
    suspend fun saveOrUpdateFoodUnit(
        @Query("userId") userId: Int,
        @Body formBody: UnitDto,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<UnitDto>

    /**
     * The user's correction of a system food's nutrition and pictures (a CorrectFoodDetail).
     */
    @POST("android/diet/correctFood.d")
    suspend fun correctFood(
        @Query("userId") userId: Int,
        @Query("name") name: String,
        @Body formBody: Any
    ): HttpResponse<Any>

    /**
     * The reply is decoded straight into the CustomFoodDetail database table class rather than a
     * separate network bean.
     */
    @POST("android/diet/saveOrUpdateFood.d")
    suspend fun saveOrUpdateFood(
        @Query("userId") userId: Int,
        @Body formBody: TempFoodDetail,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<CustomFoodDetail>

}
