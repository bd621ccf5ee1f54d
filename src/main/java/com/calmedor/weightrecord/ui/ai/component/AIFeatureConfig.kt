/*
 * Stores two AI preferences as booleans through SpUtils. It also hands out speech-recognition
 * tokens through one shared TokenProvider, which reuses its last token until it is near expiry and
 * otherwise fetches a new one synchronously.
 */
package com.calmedor.weightrecord.ui.ai.component

import com.calmedor.weightrecord.common.bean.AISpeechTokenParams
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.repository.AiRepository
import com.calmedor.weightrecord.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * AI 助手的本地开关：语音/文字输入模式、推荐内容是否关闭，以及语音识别的 token
 */
object AIFeatureConfig {

    private const val KEY_AUDIO_MODE = "KEY_AI_AUDIO_MODE"
    private const val KEY_ADVERT_DISMISSED = "KEY_AI_ADVERT_DISMISSED"

    /** 上次输入是否为语音模式 */
    @JvmStatic
    fun isAudioMode(): Boolean = SpUtils.getBoolean(KEY_AUDIO_MODE, false)

    @JvmStatic
    fun setAudioMode(audioMode: Boolean) = SpUtils.putBoolean(KEY_AUDIO_MODE, audioMode)

    /** 用户对推荐内容点了"不感兴趣"后，回答不再带推荐（rec_mode 传 0） */
    @JvmStatic
    fun isRecModeDisabled(): Boolean = SpUtils.getBoolean(KEY_ADVERT_DISMISSED, false)

    /**
     * Only ever writes true, and nothing here sets the flag back, so recommendations stay off.
     */
    @JvmStatic
    fun markAdvertDismissed() = SpUtils.putBoolean(KEY_ADVERT_DISMISSED, true)

    /** 语音识别 token，过期前复用 */
    @JvmStatic
    val tokenProvider = TokenProvider()

    class TokenProvider {
        private var params: AISpeechTokenParams? = null

        /** 同步取 token（请求在 IO 线程执行）；失败返回 null */
        fun fetchTokenParams(): AISpeechTokenParams? {
            val cached = params
            // expireTime is compared in epoch seconds with a 60-second margin. At now 1000, a
            // token expiring at 1061 is reused, while one expiring at 1060 is fetched again.
            if (cached != null && cached.expireTime > System.currentTimeMillis() / 1000 + 60) {
                return cached
            }
            // runBlocking holds the calling thread until the IO request returns. A failure, or a
            // response without data, stores null, so the next call fetches again.
            params = try {
                runBlocking(Dispatchers.IO) {
                    AiRepository.fetchSpeechTokenParams(UserAccountManager.getInstance().userId).data
                }
            } catch (e: Exception) {
                null
            }
            return params
        }
    }
}
