/*
 * Keeps one in-memory user configuration (banner, online settings and VIP options) that is cached
 * in SettingDao and refreshed from the server. The constructor restores the cached copy from the
 * database, fetchServerConfig asks the server for changes, and saveConfig merges the answer,
 * persists it and answers any waiting banner or VIP listener. While a fetch is running,
 * configLoading makes requestBanner hold its listener instead of answering at once. After a
 * successful fetch, the report configuration is downloaded separately when its server time is
 * newer than the stored one. Emoji sets are loaded on their own through coroutines and kept in
 * emojiSettings.
 */
package com.calmedor.weightrecord.common

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.meituan.android.walle.WalleChannelReader
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.common.bean.HomeBannerEntry
import com.calmedor.weightrecord.common.bean.UserConfigBean
import com.calmedor.weightrecord.common.bean.VipProductGather
import com.calmedor.weightrecord.common.http.ApiService
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.ApiRequestBuilder
import com.calmedor.weightrecord.mvvm.logic.repository.EmojiRepository
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.ResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserConfigHelper private constructor() {
    private val tag = "UserConfigHelper"

    private var userConfig: UserConfigBean? = null
    private var configLoading: Boolean = false

    private var bannerListener: ResultCallback<HomeBannerEntry>? = null
    private var vipListener: ResultCallback<VipProductGather>? = null

    private var emojiSettings: List<EmojiSettingBean>? = null

    companion object {

        /**
         * lazy uses its default synchronized mode, so every accessor below returns the same
         * instance.
         */
        private val instance = lazy { UserConfigHelper() }
        fun getSingleton(): UserConfigHelper {
            return instance.value
        }

        @JvmStatic
        fun getInstance(): UserConfigHelper = getSingleton()

        fun getInstanceLazy(): UserConfigHelper = getSingleton()
    }

    init {
        loadConfigFromDb()
    }

    /**
     * 取默认配置文件
     */
    private fun loadDefaultOnlineConfig(): AppOnlineConfigResponse {
        // If the asset can't be read, the string is empty or partial, and what parseObject makes
        // of it is left to fastjson.
        return JSON.parseObject(readDefaultConfigJson(), AppOnlineConfigResponse::class.java)
    }

    /**
     * Lines are joined without their line breaks, which is harmless for JSON. On an IOException,
     * whatever was read before the failure is returned.
     */
    private fun readDefaultConfigJson(): String {
        val strBuilder = StringBuilder()
        try {
            val inputStream = MainApplication.mContext.assets.open("defConfig.json")
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                do {
                    val line = reader.readLine() ?: break
                    strBuilder.append(line)
                } while (true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return strBuilder.toString()
    }

    /**
     * 检查报告上传策略是否需要更新
     */
    private fun fetchConfigIfStale(lastUpdateTime: Long?) {
        val localRecordTime = SettingDao.getReportConfigUpdateTime()
        // Example: with a stored time of 100 and a server time of 120, the config is fetched. Once
        // 120 is saved, the next check finds 120 < 120 false and skips the fetch. A null server
        // time always fetches.
        if (lastUpdateTime == null || localRecordTime < lastUpdateTime) {
            // There is no observeOn, so ConfigSaveObserver runs on an IO thread.
            ConfigFetchRequestBuilder().getService(ApiService::class.java)
                .getReportConfig(if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().currentUser?.loginToken else null)
                .subscribeOn(Schedulers.io())
                .subscribe(ConfigSaveObserver(lastUpdateTime))
        }
    }

    /**
     * A null bean, as passed by onError, only ensures a default config exists and answers waiting
     * listeners with the cached values.
     */
    private fun saveConfig(bean: UserConfigBean? = null) {
        try {
            configLoading = false
            //如果还没有配置过，当前用户首次获取的数据也为空,使用本地配置
            if (userConfig == null) {
                userConfig = UserConfigBean()
            }
            if (userConfig?.appOnlineConfig == null) {
                userConfig?.appOnlineConfig = loadDefaultOnlineConfig()
            }
            if (bean != null) {
                // A section is replaced only when its hash comes back non-empty. Otherwise the
                // cached section and its hash are kept.
                if (!bean.appBannerResponseHash.isNullOrEmpty()) {
                    userConfig?.appBannerResponseHash = bean.appBannerResponseHash
                    userConfig?.appBannerResponse = bean.appBannerResponse
                }
                if (!bean.appOnlineConfigHash.isNullOrEmpty()) {
                    userConfig?.appOnlineConfigHash = bean.appOnlineConfigHash
                    userConfig?.appOnlineConfig = bean.appOnlineConfig
                }
                if (!bean.vipOptionConfigHash.isNullOrEmpty()) {
                    userConfig?.vipOptionConfigHash = bean.vipOptionConfigHash
                    userConfig?.vipOptionConfig = bean.vipOptionConfig
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This block runs even if the merge throws, so waiting listeners are always answered
            // and configLoading is never left true by this path.
            SettingDao.saveUserConfig(userConfig)
            AppPreferences.setOnlineConfig(userConfig?.appOnlineConfig)
            // Each pending listener is cleared before it is called. A callback that registers a
            // new listener therefore keeps it instead of having it wiped.
            val banner = bannerListener
            val vip = vipListener
            bannerListener = null
            vipListener = null
            banner?.done(userConfig?.appBannerResponse)
            vip?.done(userConfig?.vipOptionConfig)
        }
    }

    /**
     * 读取数据库中缓存的策略配置
     */
     fun loadConfigFromDb() {
        userConfig = SettingDao.getUserConfig()
        // Only the cached banner gets this status. A banner taken from a later server answer keeps
        // the status it arrived with.
        userConfig?.appBannerResponse?.status = 1
    }

    /**
     * 清除配置
     */
     fun clearConfig() {
        // Only the in-memory copy is dropped. The database keeps its copy, and the next saveConfig
        // rebuilds the config from defConfig.json.
        userConfig = null
    }

    fun requestBanner(listener: ResultCallback<HomeBannerEntry>) {
        // Only one banner listener is held. A second call during the same fetch replaces the first
        // one, which is then never answered.
        if (configLoading) {
            bannerListener = listener
        } else {
            listener.done(userConfig?.appBannerResponse)
        }
    }

    /**
     * 获取服务端配置并保存
     */
     fun fetchServerConfig() {
        // Without a login, configLoading stays false and no request is made. A listener stored by
        // requestVipOptions then waits for some later saveConfig.
        if (!UserAccountManager.getInstance().isLogin) {
            return
        }
        configLoading = true
        val oaid: String? = SpUtils.getString("KEY_APP_OAID_DATA", null)
        OaidConfigRequestBuilder().getService(ApiService::class.java)
            .getUserConfig(
                WalleChannelReader.getChannel(MainApplication.mContext),
                0,
                oaid,
                userConfig?.appBannerResponseHash,
                userConfig?.appOnlineConfigHash,
                userConfig?.vipOptionConfigHash,
                UserAccountManager.getInstance().currentUser?.loginToken
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                DisposableObserver<HttpResponse<UserConfigBean>>() {
                override fun onNext(httpResponse: HttpResponse<UserConfigBean>) {
                    val serviceTime = httpResponse.svrTime
                    if (serviceTime != null) {
                        SpUtils.putLong(
                            "KEY_USER_CONFIG_SERVICE_TIME",
                            serviceTime.toLong()
                        )
                    }
                    saveConfig(httpResponse.data)
                    // Read after saveConfig merges the new online config, so the stale check
                    // compares against the report time of the current config.
                    val lastUpdateTime = userConfig?.appOnlineConfig?.reportLastUpdateTime
                    fetchConfigIfStale(lastUpdateTime)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    saveConfig()
                }

                override fun onComplete() {
                }
            })
    }

    fun requestVipOptions(listener: ResultCallback<VipProductGather>) {
        if (userConfig?.vipOptionConfig != null) {
            listener.done(userConfig?.vipOptionConfig)
        } else {
            // The fetch is started before the listener is stored. Because results are delivered on
            // the main thread, a call from the main thread stores the listener before saveConfig
            // can run.
            fetchServerConfig()
            vipListener = listener
        }
    }

    fun requestVipOptionsRefresh(forceRefresh: Boolean = false, listener: ResultCallback<VipProductGather>) {
        // When forceRefresh is true, a cached value is ignored and the server is asked again.
        if (userConfig?.vipOptionConfig != null && !forceRefresh) {
            listener.done(userConfig?.vipOptionConfig)
        } else {
            fetchServerConfig()
            vipListener = listener
        }
    }

    /**
     * The emoji sets of the last loadEmojiSettings that answered, null before any did.
     */
    fun getEmojiSettingList(): List<EmojiSettingBean>? = emojiSettings

    /**
     * Loads the emoji sets the server offers the user (android/emoji/list.json) and hands them to
     * callback on the main thread; on a failure the sets loaded before (or null).
     */
    fun loadEmojiSettings(callback: (List<EmojiSettingBean>?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val list = try {
                withContext(Dispatchers.IO) {
                    val response = EmojiRepository.getEmojiList(UserAccountManager.getInstance().userId)
                    // A non-zero result code is handled like an exception: the list is null.
                    if (response.result.code == 0) response.data else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A failed load keeps the previous sets. For example, a load that has succeeded once
            // and then fails still hands the earlier list to the callback.
            if (list != null) {
                emojiSettings = list
            }
            callback(emojiSettings)
        }
    }

    val appOnlineConfig: AppOnlineConfigResponse?
        get() = userConfig?.appOnlineConfig


    fun getFeedbackUrl(): String? {
        // The default URL is used both when no online config is held and when it has no
        // feedbackUrl.
        return userConfig?.appOnlineConfig?.feedbackUrl ?: ApiConfig.DEFAULT_FEEDBACK_URL
    }

    class OaidConfigRequestBuilder : ApiRequestBuilder()

    class ConfigFetchRequestBuilder : ApiRequestBuilder()

    class ConfigSaveObserver(private val lastUpdateTime: Long?) :
            DisposableObserver<HttpResponse<String>>() {
        override fun onNext(stringHttpResponse: HttpResponse<String>) {
            // An empty body saves nothing, not even the time, so the next stale check fetches
            // again.
            if (!TextUtils.isEmpty(stringHttpResponse.data)) {
                SettingDao.saveReportConfig(stringHttpResponse.data)
                // With a null time, the stored time is left as it was. Every later check with a
                // null time fetches again anyway.
                if (lastUpdateTime != null) {
                    SettingDao.saveReportConfigUpdateTime(lastUpdateTime)
                }
            }
        }

        /**
         * Errors leave the stored time unchanged, so the next successful config fetch retries this
         * download.
         */
        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }
    }
}
