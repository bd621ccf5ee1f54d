/*
 * Fetches launch-screen settings through a ConfigApi service and publishes them as LiveData.
 * getSplashChannel reads the online config and picks one ad channel by hashing the device
 * identifier into a bucket from 0 to 99, then checking that bucket against the entries' rates in
 * ascending order. getSplashData requests launcher content for the given screen size. In both
 * methods a non-zero result code or a failed request posts null.
 */
package com.calmedor.weightrecord.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.SplashData
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.ConfigApi
import com.calmedor.weightrecord.util.DeviceInfoUtils
import java.util.Collections
import java.util.Comparator

class SplashViewModel : KBaseViewModel() {
    /**
     * The writable holders stay private, and the view sees only the read-only LiveData below each
     * one; postValue lets the request block set them from whatever thread it runs on.
     */
    private val mutableSplashData = MutableLiveData<SplashData?>()
    val splashData: LiveData<SplashData?> = mutableSplashData
    private val mutableChannelName = MutableLiveData<String?>()
    val channelName: LiveData<String?> = mutableChannelName
    /**
     * Created once per view model, so both requests share one service instance.
     */
    private var api: ConfigApi = ApiClient.createService<ConfigApi>(ConfigApi::class.java)

    fun getSplashChannel(versionCode: Int) {
        launchRequest({
            val app = api.getAppOnlineConfig(versionCode)
            if (app.result.code == 0) {
                if (app.data.launcherAd == null || app.data.launcherAd!!.isEmpty()) {
                    mutableChannelName.postValue(null)
                } else {
                    val launcherAd = app.data.launcherAd
                    launcherAd?.apply {
                        // Sorting reorders the response's own list in place, smallest rate first,
                        // so the rates act as rising cumulative thresholds.
                        if (this.size > 1) {
                            Collections.sort(this, RateComparator())
                        }
                        // 按设备标识散列到 0~99，取第一个比例阈值大于该值的渠道
                        val deviceId = DeviceInfoUtils.getDeviceId(MainApplication.mContext)
                        // Kotlin's % keeps the hash's sign, so the remainder is shifted into
                        // 0..99. A hash of 1234 gives 34, and -1234 gives 66.
                        val index = (deviceId.hashCode() % 100 + 100) % 100
                        // The first entry whose rate exceeds the bucket wins. With rates 30, 70
                        // and 100, bucket 10 picks the first channel, 45 the second and 85 the
                        // third, and a device keeps its channel as long as the rates stay the
                        // same.
                        for (i in this) {
                            if (index < i.rate) {
                                mutableChannelName.postValue(i.channelName)
                                break
                            }
                        }
                    }
                }
            } else {
                mutableChannelName.postValue(null)
            }
        }, {
            // A failed request names no channel either, so the caller goes on without an ad.
            mutableChannelName.postValue(null)
        })
    }

    /**
     * 加载启动页数据
     */
    fun getSplashData(
        screenHeight: Int,
        screenWidth: Int,
        userId: Int,
        versionCode: Int
    ) {
        launchRequest({
            val result = api.getLauncher(screenHeight, screenWidth, userId, versionCode)
            if (result.result.code == 0) {
                mutableSplashData.postValue(result.data)
            } else {
                mutableSplashData.postValue(null)
            }
        }, {
            mutableSplashData.postValue(null)
        })
    }

    /**
     * Casts each element to LauncherAd, so it only fits lists of that type, and orders them by
     * ascending rate.
     */
    private class RateComparator<T> : Comparator<T> {
        override fun compare(o: T, t1: T): Int {
            val userOne = o as AppOnlineConfigResponse.LauncherAd
            val userTwo = t1 as AppOnlineConfigResponse.LauncherAd
            return userOne.rate.compareTo(userTwo.rate)
        }
    }
}
