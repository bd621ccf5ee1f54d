/*
 * Declares the single Retrofit call that deletes a data record on the server, posting its
 * createTime, the user id and the version code as form fields.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DataService {
    @FormUrlEncoded
    @POST("android/data/del.d")
    suspend fun deleteData(
        @Field("createTime") createTime: Int,
        @Field("userId") userId: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>
}
