/*
 * Forwards fasting-record calls to FastingApi. Plans and edited records go as FastingRecordBean,
 * while completed records travel as JSON text the caller has already built.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.FastingApi

/**
 * 轻断食记录相关请求
 */
object FastingRecordRepository {
    private val fastingApi = ApiClient.createService(FastingApi::class.java)

    suspend fun getFastingRecordList(userId: Int) = fastingApi.getFastingRecordList(userId)

    /**
     * The bean is passed as is; FastingApi decides how it is encoded.
     */
    suspend fun saveFastingPlan(userId: Int, record: FastingRecordBean) = fastingApi.saveFastingPlan(userId, record)

    suspend fun editRecord(userId: Int, record: FastingRecordBean) = fastingApi.editRecord(userId, record)

    /**
     * jsonData is forwarded as text, with no serialization here.
     */
    suspend fun saveCompleteRecords(userId: Int, jsonData: String) = fastingApi.saveCompleteRecords(userId, jsonData)

    /**
     * A record is picked out by its localCreateTime Int, not by a server id.
     */
    suspend fun deleteRecord(userId: Int, localCreateTime: Int) = fastingApi.deleteRecord(userId, localCreateTime)
}
