/*
 * Declares Retrofit GETs for the diet and fasting plan library. The two classify calls list the
 * plans; detail, foodLib and recipes then fetch one plan by its uuid. Each suspend call returns an
 * HttpResponse whose data is parsed into the named bean or list.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.DietPlanClassifyBean
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.common.bean.FastingPlanClassifyBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 饮食/轻断食方案库：分类、方案详情、方案的食物库与推荐食谱，按方案 uuid 取。
 */
interface DietPlanLibApi {

    /**
     * Diet plan categories for the user, each parsed as a DietPlanClassifyBean.
     */
    @GET("android/dietplan/classify.json")
    suspend fun getDietPlanClassify(@Query("userId") userId: Int): HttpResponse<List<DietPlanClassifyBean>>

    /**
     * Fasting plans come from a separate path and parse into FastingPlanClassifyBean rather than
     * the diet category type.
     */
    @GET("android/dietplan/fastingList.json")
    suspend fun getFastingPlanList(@Query("userId") userId: Int): HttpResponse<List<FastingPlanClassifyBean>>

    /**
     * Code 1001 when the plan is gone; version -1 asks for the default plan instead.
     */
    @GET("android/dietplan/detail.json")
    suspend fun getDietPlanDetail(
        @Query("userId") userId: Int,
        @Query("uuid") uuid: String,
        @Query("version") version: Int?
    ): HttpResponse<DietPlanDetailBean>

    /**
     * The foods allowed by the plan whose uuid is given, as FoodLibBean entries.
     */
    @GET("android/dietplan/foodLib.json")
    suspend fun getDietPlanFoodLib(
        @Query("userId") userId: Int,
        @Query("uuid") uuid: String
    ): HttpResponse<List<FoodLibBean>>

    /**
     * The plan's recommended recipes, looked up by the same uuid as its food library.
     */
    @GET("android/dietplan/recipes.json")
    suspend fun getDietPlanRecipe(
        @Query("userId") userId: Int,
        @Query("uuid") uuid: String
    ): HttpResponse<List<DietPlanRecipeBean>>
}
