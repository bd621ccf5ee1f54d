/*
 * Singleton wrapper that builds FoodApi once and forwards each call to it. Most methods keep the
 * interface's argument order. getFoodDetail takes its arguments in a different order and maps them
 * back by position.
 */
package com.calmedor.weightrecord.network.api

import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient

object FoodService {
    /**
     * Built lazily with the object and then reused by every method.
     */
    private val api: FoodApi =
        ApiClient.createService(FoodApi::class.java)


    suspend fun getFoodCategories(
        planName: String,
        updateTime: Int,
        userId: Int,
        versionCode: Int
    ): HttpResponse<List<FoodCategory>> {
        return api.getFoodCategories(planName, updateTime, userId, versionCode)
    }

    suspend fun getFoodList(
        categoryName: String,
        page: Int,
        pageSize: Int?,
        planName: String,
        userId: Int,
        versionCode: Int
    ): HttpResponse<List<FoodDetail>> {
        // Passing pageSize as null omits it from the query and changes the cache key.
        return api.getFoodList(categoryName, page, pageSize, planName, userId, versionCode)
    }

    suspend fun searchFood(
        cardType:Int,
        userId: Int,
        word: String?
    ): HttpResponse<Food> {
        return api.searchFood(cardType, userId, word)
    }

    /**
     * The parameter order differs from FoodApi.getFoodDetail, so callers pass userId, foodType,
     * versionCode, foodId. foodType is non-null here even though the API accepts null.
     */
    suspend fun getFoodDetail(
        userId: Int,
        foodType: Int,
        versionCode: Int,
        foodId: Int?
    ): HttpResponse<FoodDetail> {
        // Reordered to the interface's order, foodId, foodType, userId, versionCode. Swapping
        // these Ints would still compile.
        return api.getFoodDetail(foodId, foodType, userId, versionCode)
    }

    suspend fun getHotFoods(
        versionCode: Int
    ): HttpResponse<List<FoodDetail>> {
        return api.getHotFoods(versionCode)
    }
}
