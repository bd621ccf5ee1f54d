/*
 * Forwards recipe calls to RecipeApi, one method per endpoint. exchangeRecipe is the one
 * exception: instead of letting an HttpResultError reach the caller, it turns the error into an
 * ordinary HttpResponse. The remaining methods add nothing, so their answers and errors are
 * RecipeApi's own.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.common.bean.EatingRecipePubBriefBean
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.RecipeApi

/**
 * 食谱相关请求
 */
object EatingRecipeRepository {
    /**
     * Created on first use of the object and shared by every method here.
     */
    private val recipeApi = ApiClient.createService(RecipeApi::class.java)

    suspend fun getEatingRecipeCourt(userId: Int) = recipeApi.getEatingRecipeCourt(userId)

    suspend fun getEatingRecipes(userId: Int, strategyUUID: String) = recipeApi.getEatingRecipes(userId, strategyUUID)

    suspend fun getFastingPlanRecipe(userId: Int, strategyUUID: String?) = recipeApi.getFastingPlanRecipe(userId, strategyUUID)

    /**
     * All four identifiers may be null and are forwarded in declaration order; RecipeApi drops the
     * null ones from the query.
     */
    suspend fun getEatingRecipeDetail(userId: Int, recipeId: Int?, recipeEditionId: Int?, strategyUUID: String?, referRecipe: Int?) =
        recipeApi.getEatingRecipeDetail(userId, recipeId, recipeEditionId, strategyUUID, referRecipe)

    suspend fun getEatingRecipeDaySetMeals(userId: Int, recipeId: Int, recipeEditionId: Int) =
        recipeApi.getEatingRecipeDaySetMeals(userId, recipeId, recipeEditionId)

    suspend fun addReferRecipe(userId: Int, recipeId: Int) = recipeApi.addReferRecipe(userId, recipeId)

    /** A refused code comes back as the answer with its code and reason, which EatingViewModel shows. */
    suspend fun exchangeRecipe(userId: Int, shareId: String) = try {
        // The whole try is an expression, so the successful answer and the substitute below share
        // the type HttpResponse<EatingRecipePubBriefBean>.
        recipeApi.exchangeRecipe(userId, shareId)
    } catch (e: HttpResultError) {
        // Only result.code and result.msg are set from the error. Any exception other than
        // HttpResultError is not caught and still propagates.
        HttpResponse<EatingRecipePubBriefBean>().apply { result = HttpResponse.Result().apply { code = e.code; msg = e.msg } }
    }

    suspend fun getMineRecipes(userId: Int, page: Int) = recipeApi.getMineRecipes(userId, page)

    /**
     * recipe must already be JSON text; this method does not serialize it.
     */
    suspend fun createRecipe(userId: Int, recipe: String) = recipeApi.createRecipe(userId, recipe)

    suspend fun saveRecipe(userId: Int, recipeRefId: Int, editionId: Int, recipe: String, draft: Boolean) =
        recipeApi.saveRecipe(userId, recipeRefId, editionId, recipe, draft)

    suspend fun publishRecipe(userId: Int, recipeRefId: Int, saveDraftState: Boolean) =
        recipeApi.publishRecipe(userId, recipeRefId, saveDraftState)

    /**
     * visible is passed through; false takes the recipe off the square, true restores it.
     */
    suspend fun concealRecipe(userId: Int, recipeRefId: Int, visible: Boolean) = recipeApi.concealRecipe(userId, recipeRefId, visible)

    suspend fun deleteRecipe(userId: Int, recipeRefId: Int) = recipeApi.deleteRecipe(userId, recipeRefId)

    suspend fun uploadRecipePic(userId: Int, pic: String) = recipeApi.uploadRecipePic(userId, pic)
}
