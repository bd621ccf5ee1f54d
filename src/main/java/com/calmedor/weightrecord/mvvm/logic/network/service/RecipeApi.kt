/*
 * Declares the Retrofit endpoints for the recipe square, strategy and fasting recipes, the user's
 * own recipes and their publishing, dated cookbooks, and the cookbook template with its foods.
 * Recipe writes are form-encoded and carry the recipe as JSON text in one field, while a cookbook
 * save sends an UpLoadUserCookBooks object as the request body. Nullable query parameters are
 * dropped from the URL when null. This lets getEatingRecipeDetail and getCookBooks choose which
 * identifiers or date bounds the server sees. CookBookRepository, CookRepository and
 * EatingRecipeRepository each obtain their own instance and delegate to it.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeCourtBean
import com.calmedor.weightrecord.common.bean.EatingRecipeCreateBean
import com.calmedor.weightrecord.common.bean.EatingRecipeMineBean
import com.calmedor.weightrecord.common.bean.EatingRecipePubBriefBean
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.jni.CookBookTemplate
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.jni.UserCookBooks
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 食谱广场、方案食谱、用户的配餐（cookbook）与配餐模板。
 */
interface RecipeApi {

    /**
     * Only userId is sent; the square's contents are chosen by the server.
     */
    @GET("android/recipe/court.json")
    suspend fun getEatingRecipeCourt(@Query("userId") userId: Int): HttpResponse<List<EatingRecipeCourtBean>>

    /**
     * strategyUUID is non-null here, so the strategy key is always in the query, unlike
     * getFastingPlanRecipe.
     */
    @GET("android/recipe/list.json")
    suspend fun getEatingRecipes(
        @Query("userId") userId: Int,
        @Query("strategyUUID") strategyUUID: String
    ): HttpResponse<List<EatingRecipeBean>>

    /**
     * A null strategyUUID is left out of the URL entirely, so the request then carries only
     * userId.
     */
    @GET("android/recipe/fastingList.json")
    suspend fun getFastingPlanRecipe(
        @Query("userId") userId: Int,
        @Query("strategyUUID") strategyUUID: String?
    ): HttpResponse<List<EatingRecipeBean>>

    /**
     * By recipeId, else referRecipe, else the first recipe of strategyUUID.
     */
    @GET("android/recipe/detail.json")
    suspend fun getEatingRecipeDetail(
        @Query("userId") userId: Int,
        @Query("recipeId") recipeId: Int?,
        @Query("recipeEditionId") recipeEditionId: Int?,
        @Query("strategyUUID") strategyUUID: String?,
        @Query("referRecipe") referRecipe: Int?
    ): HttpResponse<EatingRecipeBean>

    /**
     * Both recipeId and recipeEditionId are required, so the caller must already know the exact
     * edition, for example from getEatingRecipeDetail.
     */
    @GET("android/recipe/daySetMeals.json")
    suspend fun getEatingRecipeDaySetMeals(
        @Query("userId") userId: Int,
        @Query("recipeId") recipeId: Int,
        @Query("recipeEditionId") recipeEditionId: Int
    ): HttpResponse<List<DaySetMealBean>>

    /**
     * Copies a recipe into the user's own.
     */
    /** The recipe shared under shareId (1004 when the code is unknown or not shared). */
    @GET("android/recipe/exchange.json")
    suspend fun exchangeRecipe(
        @Query("userId") userId: Int,
        @Query("shareId") shareId: String
    ): HttpResponse<EatingRecipePubBriefBean>

    /** The user's own recipes, newest first, 20 a page. */
    @GET("android/recipe/mine.json")
    suspend fun getMineRecipes(
        @Query("userId") userId: Int,
        @Query("page") page: Int
    ): HttpResponse<List<EatingRecipeMineBean>>

    /** recipe: the EatingRecipeBean JSON. */
    @FormUrlEncoded
    @POST("android/recipe/create.d")
    suspend fun createRecipe(
        @Field("userId") userId: Int,
        @Field("recipe") recipe: String
    ): HttpResponse<EatingRecipeCreateBean>

    /**
     * Like createRecipe, recipe is JSON text, but this call targets an existing recipe by
     * recipeRefId and editionId. draft is sent as the Boolean's text, "true" or "false".
     */
    @FormUrlEncoded
    @POST("android/recipe/save.d")
    suspend fun saveRecipe(
        @Field("userId") userId: Int,
        @Field("recipeRefId") recipeRefId: Int,
        @Field("editionId") editionId: Int,
        @Field("recipe") recipe: String,
        @Field("draft") draft: Boolean
    ): HttpResponse<EatingRecipeCreateBean>

    /** Puts the recipe on the square under its share code. */
    @FormUrlEncoded
    @POST("android/recipe/publish.d")
    suspend fun publishRecipe(
        @Field("userId") userId: Int,
        @Field("recipeRefId") recipeRefId: Int,
        @Field("saveDraftState") saveDraftState: Boolean
    ): HttpResponse<EatingRecipeCreateBean>

    /** visible false takes the recipe off the square. */
    @FormUrlEncoded
    @POST("android/recipe/conceal.d")
    suspend fun concealRecipe(
        @Field("userId") userId: Int,
        @Field("recipeRefId") recipeRefId: Int,
        @Field("visible") visible: Boolean
    ): HttpResponse<EatingRecipeCreateBean>

    /**
     * Answers HttpResponse<Any>, so success is read from the result alone.
     */
    @FormUrlEncoded
    @POST("android/recipe/delete.d")
    suspend fun deleteRecipe(
        @Field("userId") userId: Int,
        @Field("recipeRefId") recipeRefId: Int
    ): HttpResponse<Any>

    /** pic: the uploaded picture's address; answers it. */
    @FormUrlEncoded
    @POST("android/recipe/uploadPic.d")
    suspend fun uploadRecipePic(
        @Field("userId") userId: Int,
        @Field("pic") pic: String
    ): HttpResponse<String>

    /**
     * Sends recipeId as a form field; the answer carries no typed data.
     */
    @FormUrlEncoded
    @POST("android/recipe/addRefer.d")
    suspend fun addReferRecipe(
        @Field("userId") userId: Int,
        @Field("recipeId") recipeId: Int
    ): HttpResponse<Any>

    /**
     * The user's cookbooks of one day, or of startDateNum..endDateNum.
     */
    @GET("android/cookbook/list.json")
    suspend fun getCookBooks(
        @Query("userId") userId: Int,
        @Query("dateNum") dateNum: Int?,
        @Query("startDateNum") startDateNum: Int?,
        @Query("endDateNum") endDateNum: Int?,
        @Query("cardType") cardType: Int?
    ): HttpResponse<UserCookBooks>

    /**
     * userId rides in the query while the cookbooks go as the converter-written body. The server
     * answers with a UserCookBooks, so the caller can take the saved state from the reply.
     */
    @POST("android/cookbook/saveOrUpdate.d")
    suspend fun saveOrUpdateCookBook(
        @Query("userId") userId: Int,
        @Body cookBooks: UpLoadUserCookBooks
    ): HttpResponse<UserCookBooks>

    /**
     * ids is comma-separated.
     */
    @FormUrlEncoded
    @POST("android/cookbook/del.d")
    suspend fun deleteCookBook(
        @Field("userId") userId: Int,
        @Field("ids") ids: String
    ): HttpResponse<Any>

    /**
     * version is sent to the server with userId; what it selects is decided server-side.
     */
    @GET("android/cook/config.json")
    suspend fun getCookConfig(
        @Query("userId") userId: Int,
        @Query("version") version: Int
    ): HttpResponse<CookBookTemplate>

    /**
     * foodIds is a JSON array such as "[12,34]".
     */
    @GET("android/cook/foodList.json")
    suspend fun getCookFoodList(
        @Query("userId") userId: Int,
        @Query("foodIds") foodIds: String
    ): HttpResponse<List<SingleFoodDetail>>
}
