/*
 * Declares the two startup configuration requests, launcher data and the online app config. Both
 * are plain GETs decoded into HttpResponse wrappers.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.SplashData
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {

    /**
     * The screen sizes and userId are nullable and are dropped from the query when null, so only
     * versionCode is always sent.
     */
    @GET("android/config/getLauncher.json")
    suspend fun getLauncher(
        @Query("screenHeight") screenHeight: Int?,
        @Query("screenWidth") screenWidth: Int?,
        @Query("userId") userId: Int?,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<SplashData>

    @GET("android/config/getAppOnlineConfig.json")
    suspend fun getAppOnlineConfig(
        @Query("versionCode") versionCode: Int?
    ): HttpResponse<AppOnlineConfigResponse>

}
