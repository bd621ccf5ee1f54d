/*
 * Forwards topic, topic-post and mention requests to one TopicApi service that ApiClient builds
 * when the object is first used. Each suspend function passes its arguments through in order and
 * returns the call's result. Every call sends the caller's versionCode along with userId. Errors
 * from a call reach the coroutine that made it.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.TopicApi

/**
 * 话题相关请求
 */
object TopicRepository {
    private val topicApi = ApiClient.createService(TopicApi::class.java)

    suspend fun getTopicCategory(userId: Int, versionCode: Int) = topicApi.getTopicCategory(userId, versionCode)

    suspend fun getTopicListByCategory(category: String, page: Int, pageSize: Int, userId: Int, versionCode: Int) =
        topicApi.getTopicListByCategory(category, page, pageSize, userId, versionCode)

    suspend fun getHotTopicList(userId: Int, versionCode: Int) = topicApi.getHotTopicList(userId, versionCode)

    suspend fun getMoreHotTopicList(userId: Int, versionCode: Int) = topicApi.getMoreHotTopicList(userId, versionCode)

    suspend fun searchTopicList(userId: Int, word: String, versionCode: Int) = topicApi.searchTopicList(userId, word, versionCode)

    suspend fun delRecentRecord(name: String, userId: Int, versionCode: Int) = topicApi.delRecentRecord(name, userId, versionCode)

    /**
     * Four of these six arguments are Int: page and pageSize come first, and type sits between the
     * topic string and userId. A reordered call still compiles.
     */
    suspend fun getTopicBBs(page: Int, pageSize: Int, topic: String, type: Int, userId: Int, versionCode: Int) =
        topicApi.getTopicBBs(page, pageSize, topic, type, userId, versionCode)

    suspend fun searchAtUserList(userId: Int, word: String, versionCode: Int) = topicApi.searchAtUserList(userId, word, versionCode)

    suspend fun getTopicAtUserList(page: Int, pageSize: Int, userId: Int, versionCode: Int) =
        topicApi.getTopicAtUserList(page, pageSize, userId, versionCode)

    suspend fun getAtUserList(userId: Int, versionCode: Int) = topicApi.getAtUserList(userId, versionCode)
}
