package com.calmedor.weightrecord.common

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.AppStoreCommentLog
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.GuidePreferences
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import kotlin.random.Random

/**
 * The "rate us in the app store" prompt: whether to show it (once, when the server config turns it
 * on, for its share of users) and what the user did with it.
 */
class AppStoreCommentHelper private constructor() {

    companion object {
        private const val EVENT_APP_STORE_COMMENT = "app_store_comment"

        private val instance = AppStoreCommentHelper()

        @JvmStatic
        fun getInstance(): AppStoreCommentHelper = instance
    }

    /**
     * True when the prompt was never shown and the online config turns it on for this user: with
     * openAppStoreComment 1, for the share openAppStoreCommentRate (0 to 1) of the draws.
     */
    fun shouldShowAppStoreComment(): Boolean {
        if (GuidePreferences.isAppStoreCommentShown()) {
            return false
        }
        val config = UserConfigHelper.getSingleton().appOnlineConfig ?: return false
        if (config.openAppStoreComment != 1) {
            return false
        }
        val rate = config.openAppStoreCommentRate ?: return false
        return Random.nextFloat() < rate
    }

    /**
     * Reports an action on the prompt ("show", "comment", "close") with the user's profile.
     */
    fun reportAppStoreComment(action: String, sceneType: Int) {
        val account = UserAccountManager.getInstance()
        val user = account.currentUser
        val log = AppStoreCommentLog()
        log.click_key = action
        log.scene_type = sceneType
        log.user_id = account.userId
        log.initial_weight = account.initialWeight
        log.last_weight = SettingDao.getLatestWeight()
        log.target_weight = account.settings.targetWeight
        log.sex = user?.sex ?: AccountPrefs.getSex()
        log.year = user?.year ?: AccountPrefs.getYear()
        val map = JSON.parseObject(JSON.toJSONString(log))
        AnalyticsTracker.trackEvent(EVENT_APP_STORE_COMMENT, map.mapValues { it.value.toString() })
    }
}
