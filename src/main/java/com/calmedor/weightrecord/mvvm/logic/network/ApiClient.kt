/*
 * Builds one shared Retrofit instance when ApiClient is first accessed, using HttpConfig's base
 * URL, the client from HttpClientProvider and the FastJson-based converter, and creates service
 * proxies from it.
 */
package com.calmedor.weightrecord.mvvm.logic.network

import com.calmedor.weightrecord.common.http.FastJsonGsonConverterFactory
import com.calmedor.weightrecord.common.http.HttpConfig
import com.calmedor.weightrecord.common.http.HttpClientProvider
import ren.yale.android.retrofitcachelibrx2.RetrofitCache
import retrofit2.Retrofit

/**
 * 接口地址配置类
 */
object ApiClient {
    private val baseUrl = HttpConfig.baseUrl();
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(HttpClientProvider.getClient())
        .addConverterFactory(FastJsonGsonConverterFactory.create())
        .build()

    /**
     * Kotlin runs initializers and init blocks in declaration order, so retrofit is already built
     * when it is registered with RetrofitCache.
     */
    init {
        RetrofitCache.getInstance().addRetrofit(retrofit)
    }

    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
