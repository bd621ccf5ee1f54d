/*
 * Fetches emoji sets and puts one in use through the MedalApi service. The save serializes the
 * EmojiSettingBean to JSON text with fastjson before the call.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.MedalApi

/**
 * 体重表情套装相关请求
 */
object EmojiRepository {
    /**
     * Built from MedalApi, whose interface declares the emoji endpoints used here.
     */
    private val emojiApi = ApiClient.createService(MedalApi::class.java)

    suspend fun getEmojiList(userId: Int) = emojiApi.getEmojiList(userId)

    suspend fun getRecommendEmoji(userId: Int) = emojiApi.getRecommendEmoji(userId)

    /**
     * Puts the set in use; the answer is the set as saved.
     */
    suspend fun saveRecommendEmoji(userId: Int, bean: EmojiSettingBean) = emojiApi.useEmoji(userId, JSON.toJSONString(bean))
}
