/*
 * Forwards organization requests to one OrganApi service that ApiClient builds when the object is
 * first used. Each suspend function returns the service call's result unchanged. Nothing here
 * catches errors, so a failed call throws in the caller's coroutine.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.OrganApi

/**
 * 团课机构相关请求
 */
object OrganRepository {
    private val organApi = ApiClient.createService(OrganApi::class.java)

    suspend fun getOrganUserInfo(userId: Int) = organApi.getOrganUserInfo(userId)

    suspend fun getOrganLeaders(userId: Int, tenantId: Int, page: Int, pageSize: Int) =
        organApi.getOrganLeaders(userId, tenantId, page, pageSize)

    suspend fun addOrganLeader(userId: Int, tenantId: Int, joinUserId: Int) = organApi.addOrganLeader(userId, tenantId, joinUserId)

    suspend fun delOrganLeader(userId: Int, tenantId: Int, delUserId: Int) = organApi.delOrganLeader(userId, tenantId, delUserId)

    /**
     * Here keyword comes before the paging values and tenantId comes last, while getOrganLeaders
     * takes tenantId first. Arguments pass through in declared order, so swapped Int values still
     * compile.
     */
    suspend fun searchUser(userId: Int, keyword: String, page: Int, pageSize: Int, tenantId: Int) =
        organApi.searchUser(userId, keyword, page, pageSize, tenantId)

    suspend fun getOrganCycles(userId: Int, page: Int, pageSize: Int, tenantId: Int, type: Int) =
        organApi.getOrganCycles(userId, page, pageSize, tenantId, type)

    suspend fun createOrganCycle(userId: Int, info: OrganCycleInfo) = organApi.createOrganCycle(userId, info)

    suspend fun deleteOrganCycle(userId: Int, configId: Int) = organApi.deleteOrganCycle(userId, configId)

    suspend fun initOrganCycle(userId: Int, tenantId: Int) = organApi.initOrganCycle(userId, tenantId)
}
