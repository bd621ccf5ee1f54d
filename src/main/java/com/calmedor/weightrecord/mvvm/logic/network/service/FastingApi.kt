/*
 * Declares Retrofit calls for fasting records. The list is a GET. savePlan and editRecord send one
 * FastingRecordBean as the request body, with userId in the query. saveRecords and delRecord are
 * form-encoded, so their @Field values travel in the POST body.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 轻断食记录；localCreateTime 是一条记录的键。
 */
interface FastingApi {

    /**
     * Fetches every fasting record of the user in one list, with no paging parameters.
     */
    @GET("android/fasting/recordList.json")
    suspend fun getFastingRecordList(@Query("userId") userId: Int): HttpResponse<List<FastingRecordBean>>

    /**
     * Switches to the plan of the record; its nextFastingRecord is kept as the coming one.
     */
    @POST("android/fasting/savePlan.d")
    suspend fun saveFastingPlan(
        @Query("userId") userId: Int,
        @Body record: FastingRecordBean
    ): HttpResponse<Any>

    /**
     * Sends the whole record as the body. Its localCreateTime identifies which stored record the
     * server changes.
     */
    @POST("android/fasting/editRecord.d")
    suspend fun editRecord(
        @Query("userId") userId: Int,
        @Body record: FastingRecordBean
    ): HttpResponse<Any>

    /**
     * jsonData is a JSON array of completed records.
     */
    @FormUrlEncoded
    @POST("android/fasting/saveRecords.d")
    suspend fun saveCompleteRecords(
        @Field("userId") userId: Int,
        @Field("jsonData") jsonData: String
    ): HttpResponse<Any>

    /**
     * The record is named only by its localCreateTime, sent as an Int form field beside userId.
     */
    @FormUrlEncoded
    @POST("android/fasting/delRecord.d")
    suspend fun deleteRecord(
        @Field("userId") userId: Int,
        @Field("localCreateTime") localCreateTime: Int
    ): HttpResponse<Any>
}
