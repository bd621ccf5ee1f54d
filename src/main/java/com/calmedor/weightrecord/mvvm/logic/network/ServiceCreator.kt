/*
 * Builds one shared Retrofit instance from the configured base URL, HTTP client and FastJson
 * converter, registers it with RetrofitCache, and creates API interface implementations from it.
 */
package com.calmedor.weightrecord.mvvm.logic.network

import com.calmedor.weightrecord.common.http.FastJsonGsonConverterFactory
import com.calmedor.weightrecord.common.http.HttpClientProvider
import com.calmedor.weightrecord.common.http.HttpConfig
import ren.yale.android.retrofitcachelibrx2.RetrofitCache
import retrofit2.Retrofit

object ServiceCreator {

    private val BASE_URL = HttpConfig.baseUrl()

    private val retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(HttpClientProvider.getClient())
        .addConverterFactory(FastJsonGsonConverterFactory.create())
        .build()
        .apply {
            // Registration happens once, when this object is first used, so every service shares
            // the same cache setup.
            RetrofitCache.getInstance().addRetrofit(this)
        }

    fun <T> create(serviceClass:Class<T>):T{
        return retrofit.create(serviceClass)
    }

    /**
     * Reified shortcut, so callers can write create<UserApi>() without passing a Class.
     */
    inline fun <reified T> create():T= create(T::class.java)

}
