/*
 * Forwards the template and food-list calls to its own RecipeApi instance.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.RecipeApi

/**
 * 配餐模板与配餐食物
 */
object CookRepository {
    private val recipeApi = ApiClient.createService(RecipeApi::class.java)

    suspend fun getCookConfig(userId: Int, version: Int) = recipeApi.getCookConfig(userId, version)

    /**
     * foodIds is passed unaltered, so the caller builds the JSON array text.
     */
    suspend fun getCookFoodList(userId: Int, foodIds: String) = recipeApi.getCookFoodList(userId, foodIds)
}
