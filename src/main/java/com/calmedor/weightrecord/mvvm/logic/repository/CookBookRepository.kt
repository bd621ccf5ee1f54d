/*
 * Fetches, saves and deletes the user's cookbooks through RecipeApi. The two fetches both call
 * getCookBooks and differ only in which date arguments they leave null, so each request carries
 * either one day or one range.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.RecipeApi

/**
 * 用户配餐（cookbook）相关请求
 */
object CookBookRepository {
    private val recipeApi = ApiClient.createService(RecipeApi::class.java)

    /**
     * Passes nulls for both range bounds, which Retrofit then omits. With dateNum 3, for example,
     * the query holds dateNum=3 and no startDateNum or endDateNum.
     */
    suspend fun getCookBookByDate(userId: Int, dateNum: Int, cardType: Int?) =
        recipeApi.getCookBooks(userId, dateNum, null, null, cardType)

    /**
     * Passes a null dateNum so only the range bounds reach the server. A null cardType is likewise
     * dropped in both fetches.
     */
    suspend fun getCookBookByCycle(userId: Int, startDateNum: Int, endDateNum: Int, cardType: Int?) =
        recipeApi.getCookBooks(userId, null, startDateNum, endDateNum, cardType)

    /**
     * Hands the object straight through; RecipeApi sends it as the request body.
     */
    suspend fun saveOrUpdateCookBook(userId: Int, cookBooks: UpLoadUserCookBooks) = recipeApi.saveOrUpdateCookBook(userId, cookBooks)

    /**
     * ids must already be the comma-separated text the endpoint takes; nothing here joins or
     * checks it.
     */
    suspend fun deleteCookBook(userId: Int, ids: String) = recipeApi.deleteCookBook(userId, ids)
}
