/*
 * Retrofit endpoint declarations for contrast photos and body-girth records, each a suspend call
 * whose response is wrapped in HttpResponse. The list call is a GET with query parameters. All
 * write calls are form-encoded POSTs whose values go in as @Field entries. ContrastPhotoService is
 * the only caller shown, and it forwards its arguments here unchanged.
 */
package com.calmedor.weightrecord.network.api

import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.ContrastPhotoBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContrastPhotoApi {

    @GET("android/contrast/list.json")
    suspend fun getContrastPhotoList(@Query("userId") userId: Int, @Query("versionCode") versionCode: Int): HttpResponse<List<ContrastPhotoBean>>

    @FormUrlEncoded
    @POST("android/bodygirth/del.d")
    suspend fun deleteBodyGirth(
    @Field("userId") userId: Int,
    @Field("createTime") createTime: Long,
    @Field("datenum") datenum: Int,
    @Field("versionCode") versionCode: Int): HttpResponse<Any>

    @FormUrlEncoded
    @POST("android/contrast/delContrastPhoto.d")
    suspend fun deleteContrastPhoto(
    @Field("object") arrayString: String,
    @Field("type") type: Int,
    @Field("userId") userId: Int,
    @Field("versionCode") versionCode: Int,
    @Field("weightTimestamp") weightTimestamp: Long?,
    @Field("dateNum") dateNum: Int): HttpResponse<Any>


    /**
     * Any of the four body-photo strings may be null, and Retrofit then leaves that field out of
     * the form. weightTimestamp here is an Int, while deleteContrastPhoto takes a Long.
     */
    @FormUrlEncoded
    @POST("android/contrast/saveContrastPhoto.d")
    suspend fun saveContrastPhoto(
    @Field("freeBody") freeBody: String?,
    @Field("halfBody") halfBody: String?,
    @Field("sideBody") sideBody: String?,
    @Field("wholeBody") wholeBody: String?,
    @Field("type") type: Int,
    @Field("userId") userId: Int,
    @Field("weightTimestamp") weightTimestamp: Int,
    @Field("dateNum") dateNum: Int): HttpResponse<Any>


    /**
     * Takes the same fields as saveContrastPhoto, plus fromDateNum, which is sent next to dateNum
     * so both day numbers reach the server.
     */
    @FormUrlEncoded
    @POST("android/contrast/editContrastPhoto.d")
    suspend fun editContrastPhoto(
        @Field("freeBody") freeBody: String?,
        @Field("halfBody") halfBody: String?,
        @Field("sideBody") sideBody: String?,
        @Field("wholeBody") wholeBody: String?,
        @Field("type") type: Int,
        @Field("userId") userId: Int,
        @Field("weightTimestamp") weightTimestamp: Int,
        @Field("dateNum") dateNum: Int,
        @Field("fromDateNum") fromDateNum: Int): HttpResponse<Any>


    /**
     * bodyGirth and contrastPhotoBean arrive already turned into strings by the caller. Unlike the
     * other write calls, this one sends no versionCode.
     */
    @FormUrlEncoded
    @POST("android/bodygirth/saveOrUpdate.d")
    suspend fun saveOrUpdateBodyGirth(@Field("bodyGirth") bodyGirth: String?,
                                      @Field("contrastPhotoBean") contrastPhotoBean: String?,
                               @Field("createTime") createTime: Long,
                               @Field("userId") userId: Int): HttpResponse<Any>


}
