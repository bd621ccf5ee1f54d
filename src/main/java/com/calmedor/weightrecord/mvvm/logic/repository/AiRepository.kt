/*
 * Holds one AiApi service and forwards each call to it unchanged, so results and thrown errors are
 * exactly those of AiApi.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.AiApi

/**
 * AI 助手相关请求（流式回答在各 ViewModel 中直接请求）
 */
object AiRepository {
    /**
     * Kotlin creates this when the object is first used, and every method below shares the one
     * instance.
     */
    private val aiApi = ApiClient.createService(AiApi::class.java)

    suspend fun fetchSessionId(userId: Int) = aiApi.fetchSessionId(userId)

    suspend fun fetchSpeechTokenParams(userId: Int) = aiApi.fetchSpeechTokenParams(userId)

    suspend fun getSearchSuggested(userId: Int, q: String, type: Int) = aiApi.getSearchSuggested(userId, q, type)

    /**
     * type is nullable and passed through as is.
     */
    suspend fun getHomeAI(userId: Int, type: Int?) = aiApi.getHomeAI(userId, type)

    /**
     * Arguments are forwarded in the same positional order; the two weights are Floats while
     * height, sex and year are Ints.
     */
    suspend fun getAIWeightChange(userId: Int, height: Int, sex: Int, year: Int, initialWeight: Float, targetWeight: Float) =
        aiApi.getAIWeightChange(userId, height, sex, year, initialWeight, targetWeight)

    /**
     * curWeight comes first and may be null, unlike startWeight; reordering these Float arguments
     * would still compile, so keep the order.
     */
    suspend fun getSimilarUser(curWeight: Float?, days: Int, userId: Int, height: Int, sex: Int, year: Int, startWeight: Float) =
        aiApi.getSimilarUser(curWeight, days, userId, height, sex, year, startWeight)

    /**
     * tzHours is an Int count of hours, sent alongside dateNum.
     */
    suspend fun getEmojiBubbleText(userId: Int, appName: String, dateNum: Int, tzHours: Int) =
        aiApi.getEmojiBubbleText(userId, appName, dateNum, tzHours)
}
