/*
 * Reads, adds, updates, deletes and wears stage medals through MedalApi. Writes that carry medal
 * data serialize it to JSON text with fastjson first, while the id-only calls pass plain Ints.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.MedalApi

/**
 * 阶段勋章相关请求
 */
object MedalRepository {
    private val medalApi = ApiClient.createService(MedalApi::class.java)

    suspend fun getMedals(userId: Int) = medalApi.getMedals(userId)

    suspend fun getMedalById(userId: Int, medalId: Int) = medalApi.getMedalById(userId, medalId)

    /**
     * The whole list becomes one JSON array string, so several medals go in a single request.
     */
    suspend fun addMedals(userId: Int, medals: List<MedalUserBean>) = medalApi.addMedals(userId, JSON.toJSONString(medals))

    /**
     * A single medal is serialized as one JSON object, unlike the array sent by addMedals.
     */
    suspend fun updateMedal(userId: Int, medal: MedalUserBean) = medalApi.updateMedal(userId, JSON.toJSONString(medal))

    suspend fun delMedal(userId: Int, medalId: Int) = medalApi.delMedal(userId, medalId)

    /**
     * Only the id of the medal to wear is sent.
     */
    suspend fun wearMedal(userId: Int, wearMedalId: Int) = medalApi.wearMedal(userId, wearMedalId)
}
