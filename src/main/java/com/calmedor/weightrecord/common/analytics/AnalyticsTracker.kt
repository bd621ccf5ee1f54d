/*
 * Turns app actions into AppLog.onEventV3 calls: each tracking method builds a new org.json
 * JSONObject from its arguments and sends it under either a fixed event name or one the caller
 * passes. trackCommunityEvent first stamps the current hour into the given CommunityEvent. It then
 * turns the bean into a map through a fastjson string round trip before copying the map into the
 * payload. getHeightLevel and getAgeLevel only map a height or a birth year to a bucket label and
 * send nothing. The object keeps no state between calls, and trackSimpleEvent is the only method
 * that catches exceptions.
 */
package com.calmedor.weightrecord.common.analytics

import android.app.Application

import com.alibaba.fastjson.JSON
import com.bytedance.applog.AppLog
import com.calmedor.weightrecord.util.DateUtils

import org.json.JSONObject

import java.util.Calendar
import java.util.HashMap

/**
 * 事件收集跟踪
 */
object AnalyticsTracker {
    /**
     * 初始化
     */
    fun setup() {
    }

    /**
     * setPeopleVariables设置用户属性变量
     *
     * @param peopleVariables
     */
    fun setPeopleVariables(peopleVariables: JSONObject?) {
    }

    /**
     * 初始化
     *
     * @param application
     * @param isDebug
     */
    fun init(application: Application, isDebug: Boolean) {}

    /**
     * 跟踪闪屏错误
     * @param adType
     * @param errorCode
     */
    fun trackSplashError(adType: String, errorCode: Int) {
        // The payload value is "adType:errorCode"; for example, adType "feed" with errorCode 3
        // gives "feed:3".
        var json = JSONObject()
        json.put(AnalyticsEvents.ERROR_CODE_STR, adType + ":" + errorCode)
        AppLog.onEventV3(AnalyticsEvents.SPLASH_ACTIVITY_ERROR, json)
    }

    /**
     * 跟踪社区事件
     * @param mainKey
     * @param bean
     */
    fun trackCommunityEvent(mainKey: String, bean: CommunityEvent) {
        //获取当前时段的归属
        var calender = Calendar.getInstance()
        // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone, so 9:30 pm gives 21.
        var hour = calender.get(Calendar.HOUR_OF_DAY)
        // This writes into the caller's bean, which keeps the hour after the call returns.
        bean.hour = hour

        // fastjson serialises through getters, so hour is included alongside the constructor
        // properties. By default, fastjson leaves out properties whose value is null.
        var stringObj = JSON.toJSONString(bean)
        var map: HashMap<String, Any> = JSON.parseObject(
            stringObj,
            HashMap::class.java
        ) as HashMap<String, Any>

        var json: JSONObject = JSONObject()

        for ((key, value) in map) {
            json.put(key, value)
        }

        AppLog.onEventV3(mainKey, json)
    }

    /**
     * 跟踪弹幕播放事件
     * @param time
     * @param type
     */
    fun trackDanmakuPlay(time: Float, type: String) {
        var json = JSONObject()
        json.put(AnalyticsEvents.DANMAKU_PLAY_TIME, time)
        json.put(AnalyticsEvents.DANMAKU_PLAY_TYPE, type)
        AppLog.onEventV3(AnalyticsEvents.DANMAKU_PLAY, json)
    }

    /**
     * trackEvent记录带属性的事件，包装类型为Map<String,String>
     * @param mainKey
     * @param [map]
     */
    fun trackEvent(mainKey: String, map: Map<String, String>) {
        var json: JSONObject = JSONObject()
        // An empty map still sends the event, with an empty payload.
        for ((key, value) in map) {
            json.put(key, value)
        }
        AppLog.onEventV3(mainKey, json)
    }

    //简单统计
    public fun trackSimpleEvent(eventId: String) {
        try {
            // Any Exception from onEventV3 is dropped here, so the caller carries on and the event
            // is lost.
            AppLog.onEventV3(eventId)
        } catch (e: Exception) {

        }
    }

    /**
     * 页面浏览
     * @param pageName
     */
    fun reportPageView(pageName: String) {
        val json = JSONObject()
        json.put("page", pageName)
        AppLog.onEventV3("page_view", json)
    }

    /**
     * 页面点击
     * @param pageName the page, or null when the click belongs to none
     * @param eventId
     * @param eventTitle
     */
    fun reportClick(pageName: String?, eventId: String, eventTitle: String) {
        val json = JSONObject()
        // org.json removes a key when it is put with null, so a null pageName leaves "page" out of
        // the payload.
        json.put("page", pageName)
        json.put("id", eventId)
        json.put("title", eventTitle)
        AppLog.onEventV3("click", json)
    }

    /**
     * @param eventId
     */
    fun trackAdTypeEvent(eventId: String) {

    }

    /**
     * "pushswitch_click"("pushswitch_open":"open","pushswitch_close":"close");
     * @param isOpne
     */
    fun trackPushSwitch(isOpne: Boolean) {
        var jsonObject = JSONObject()
        // Exactly one key is sent: true gives {"pushswitch_open":"open"} and false gives
        // {"pushswitch_close":"close"}.
        if (isOpne) {
            jsonObject.put("pushswitch_open", "open")
        } else {
            jsonObject.put("pushswitch_close", "close")
        }
        AppLog.onEventV3(AnalyticsEvents.PUSHSWITCH_CLICK, jsonObject)
    }

    /**
     * Buckets a height into contiguous ranges starting at 0, and null returns null. Any value
     * below 0 or above 190 falls to "level_191", and 158 gives "level_156".
     */
    fun getHeightLevel(height: Int?): String? {
        return if (height == null) {
            null
        } else if (height in 0..139) {
            "level_0"
        } else if (height in 140..150) {
            "level_140"
        } else if (height in 151..155) {
            "level_151"
        } else if (height in 156..160) {
            "level_156"
        } else if (height in 161..165) {
            "level_161"
        } else if (height in 166..170) {
            "level_166"
        } else if (height in 171..180) {
            "level_171"
        } else if (height in 181..190) {
            "level_181"
        } else {
            "level_191"
        }
    }

    /**
     * Converts the year to an age with DateUtils.getAge and then buckets it, and null returns
     * null. Ages below 0 or above 45 both give "level_46", and age 30 gives "level_27".
     */
    fun getAgeLevel(year: Int?): String? {
        return if (year == null) {
            null
        } else {
            var calculatedAge = DateUtils.getAge(year)
            if (calculatedAge in 0..11) {
                "level_0"
            } else if (calculatedAge in 12..17) {
                "level_12"
            } else if (calculatedAge in 18..21) {
                "level_18"
            } else if (calculatedAge in 22..26) {
                "level_22"
            } else if (calculatedAge in 27..31) {
                "level_27"
            } else if (calculatedAge in 32..36) {
                "level_32"
            } else if (calculatedAge in 37..45) {
                "level_37"
            } else {
                "level_46"
            }

        }
    }
}
