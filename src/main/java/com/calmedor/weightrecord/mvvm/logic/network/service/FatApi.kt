/*
 * Declares the body-fat record requests: a form POST that saves or updates from a caller-built
 * jsonData string, a form POST that deletes, and a page-numbered GET list.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FatApi {

    @FormUrlEncoded
    @POST("android/fat/saveOrUpdate.d")
    suspend fun saveOrUpdateFat(
        @Field("jsonData") jsonData: String,
        @Field("userId") userId: Int
    ): HttpResponse<Void>


    /**
     * A record is deleted by its Int createTime together with userId, and no record id is sent.
     */
    @FormUrlEncoded
    @POST("android/fat/del.d")
    suspend fun deleteFat(
        @Field("createTime") createTime: Int,
        @Field("userId") userId: Int
    ): HttpResponse<Void>

    @GET("android/fat/fatList.json")
    suspend fun listFats(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int
    ): HttpResponse<List<Fat>>

}
