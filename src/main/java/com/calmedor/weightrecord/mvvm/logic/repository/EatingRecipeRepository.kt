package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.RecipeApi

/**
 * 食谱相关请求
 */
object EatingRecipeRepository {
    private val recipeApi = ApiClient.createService(RecipeApi::class.java)

    suspend fun getEatingRecipeCourt(userId: Int) = recipeApi.getEatingRecipeCourt(userId)

    suspend fun getEatingRecipes(userId: Int, strategyUUID: String) = recipeApi.getEatingRecipes(userId, strategyUUID)

    suspend fun getFastingPlanRecipe(userId: Int, strategyUUID: String?) = recipeApi.getFastingPlanRecipe(userId, strategyUUID)

    suspend fun getEatingRecipeDetail(userId: Int, recipeId: Int?, recipeEditionId: Int?, strategyUUID: String?, referRecipe: Int?) =
        recipeApi.getEatingRecipeDetail(userId, recipeId, recipeEditionId, strategyUUID, referRecipe)

    suspend fun getEatingRecipeDaySetMeals(userId: Int, recipeId: Int, recipeEditionId: Int) =
        recipeApi.getEatingRecipeDaySetMeals(userId, recipeId, recipeEditionId)

    suspend fun addReferRecipe(userId: Int, recipeId: Int) = recipeApi.addReferRecipe(userId, recipeId)
}
