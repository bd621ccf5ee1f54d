/*
 * Declares one GET that fetches goods for a userId and versionCode and decodes the reply as an
 * HttpResponse holding a GoodBean list.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.GoodBean
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GoodsApi {

    @GET("android/yz/getGoods.json")
    suspend fun getGoods(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<GoodBean>>

}
