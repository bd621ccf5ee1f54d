/*
 * Wraps the GrowingIO SDK. initGrowing starts the SDK, and the other methods use the shared
 * GrowingIO instance to clear the user id, set user attributes, send events or put the device into
 * an A/B group. The last three methods have empty bodies and report nothing.
 */
package com.calmedor.weightrecord.common.datareport

import android.app.Application

import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO
import com.umeng.analytics.AnalyticsConfig
import com.calmedor.weightrecord.util.StringUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * 埋点汇报类 使用GrowingIo
 */
object GrowingIoReport {

    /**
     * 初始化
     * @param application Application
     * @param isDebug Boolean
     */
    fun initGrowing(application: Application, isDebug: Boolean) {
        val channel = AnalyticsConfig.getChannel(application)
        // With a null or empty channel, startWithConfiguration is skipped entirely, in debug
        // builds as well.
        if (StringUtils.isNotNullOrEmpty(channel)) {
            GrowingIO.startWithConfiguration(
                application, Configuration()
                    .trackAllFragments()
                    .setChannel(channel) //设置友盟渠道
                    .setDebugMode(isDebug) //开启Debug模式
            )
        }
    }

    fun getAbTest(): String? {
        val growingIO = GrowingIO.getInstance()
        val deviceId = growingIO.deviceId
        if (StringUtils.isNotNullOrEmpty(deviceId)) {
            val hashCode = deviceId.hashCode()
            try {
                // The group follows the parity of the device id's String hash, which is the same
                // on every run, so a device stays in one group. For example, a hash of 7 gives 1
                // and "B", and -4 gives 0 and "A". With no device id, null is returned.
                return if (Math.abs(hashCode) % 2 == 0) {
                    "A"
                } else {
                    "B"
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return null
    }


    /**
     * 清除汇报的用户id
     */
    fun clearReportedUserId() {
        val growingIO = GrowingIO.getInstance()
        growingIO.clearUserId()
    }

    /**
     * 汇报用户属性
     */
    fun reportPeopleVariable(peopleVariables: JSONObject?) {
        if (peopleVariables == null) return
        val growingIO = GrowingIO.getInstance()
        growingIO.setPeopleVariable(peopleVariables)
    }

    /**
     * 汇报埋点new数据
     */
    fun reportTrackNew(eventId: String) {
        // Any exception from the SDK is caught and ignored here, so a failed event is dropped
        // silently, while reportDanmuPlay has no such guard.
        try {
            val growingIO = GrowingIO.getInstance()
            growingIO.track(eventId)
        } catch (e: Exception) {

        }
    }


    /**
     * 弹幕播放记录
     * @param time 播放时间
     * @param type 播放类型
     */
    fun reportDanmuPlay(time: Float, type: String) {
        val growingIO = GrowingIO.getInstance()
        val attributesMap = JSONObject()
        attributesMap.put("danmaku_play_time", time)
        attributesMap.put("danmaku_play_type", type)
        growingIO.track(GrowingIoKeyConstant.DANMU_PLAY, attributesMap)
    }

    /**
     * 用户属性--用户是否为旧版本的相关数据
     */
    fun setVisitorIsHaveReport(isOpne: Boolean) {
    }

    /**
     * 汇报推送开关的点击-弃用
     */
    fun reportTrackPushSwitchClick(isOpne: Boolean) {
    }

    /**
     * 汇报埋点数据-弃用
     */
    fun reportTrack(eventId: String) {
    }

}
