/*
 * Declares the Retrofit endpoints for an organisation's leaders, its user search and its class
 * cycles. Each is a suspending call that answers an HttpResponse wrapping the typed data. Reads
 * pass their arguments as URL query parameters, while adding or removing a leader and deleting a
 * cycle send form-encoded fields. Saving a cycle is the one call whose data goes as a serialized
 * request body, with userId still in the query. Every call names the acting user by userId, and
 * most of them also scope the request by tenantId.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganCycleInit
import com.calmedor.weightrecord.common.bean.OrganCycles
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.common.bean.OrganItems
import com.calmedor.weightrecord.common.bean.SearchSocialResponse
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 团课机构：团长、排期与用户搜索。
 */
interface OrganApi {

    /**
     * Takes only userId, so the server resolves the organisation from the user alone.
     */
    @GET("android/organ/userInfo.json")
    suspend fun getOrganUserInfo(@Query("userId") userId: Int): HttpResponse<OrganInfo>

    /**
     * page and pageSize are passed through untouched, so the caller owns the paging. Retrofit
     * sends each argument under its named key, so the server sees the keys, not the Kotlin order.
     */
    @GET("android/organ/leaders.json")
    suspend fun getOrganLeaders(
        @Query("userId") userId: Int,
        @Query("tenantId") tenantId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<OrganItems>

    @FormUrlEncoded
    @POST("android/organ/addLeader.d")
    suspend fun addOrganLeader(
        @Field("userId") userId: Int,
        @Field("tenantId") tenantId: Int,
        @Field("joinUserId") joinUserId: Int
    ): HttpResponse<Any>

    /**
     * Mirrors addOrganLeader with delUserId as the second user; both answer HttpResponse<Any>, so
     * callers can only check the result, not read data.
     */
    @FormUrlEncoded
    @POST("android/organ/delLeader.d")
    suspend fun delOrganLeader(
        @Field("userId") userId: Int,
        @Field("tenantId") tenantId: Int,
        @Field("delUserId") delUserId: Int
    ): HttpResponse<Any>

    /**
     * keyword goes into the query string as given; Retrofit URL-encodes it, so spaces or non-ASCII
     * text need no escaping by the caller.
     */
    @GET("android/organ/searchUser.json")
    suspend fun searchUser(
        @Query("userId") userId: Int,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tenantId") tenantId: Int
    ): HttpResponse<SearchSocialResponse>

    /**
     * type 0 all cycles, else the cycles of that status.
     */
    @GET("android/organ/cycles.json")
    suspend fun getOrganCycles(
        @Query("userId") userId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tenantId") tenantId: Int,
        @Query("type") type: Int
    ): HttpResponse<OrganCycles>

    @POST("android/organ/saveCycle.d")
    suspend fun createOrganCycle(
        @Query("userId") userId: Int,
        @Body info: OrganCycleInfo
    ): HttpResponse<OrganCycleInfo>

    /**
     * A cycle is deleted by configId and the acting userId alone, with no tenantId.
     */
    @FormUrlEncoded
    @POST("android/organ/delCycle.d")
    suspend fun deleteOrganCycle(
        @Field("userId") userId: Int,
        @Field("configId") configId: Int
    ): HttpResponse<Any>

    /**
     * The defaults of a new cycle.
     */
    @GET("android/organ/initCycle.json")
    suspend fun initOrganCycle(
        @Query("userId") userId: Int,
        @Query("tenantId") tenantId: Int
    ): HttpResponse<OrganCycleInit>
}
