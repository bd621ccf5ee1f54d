package com.calmedor.weightrecord.common

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiBubbleBean
import com.calmedor.weightrecord.common.bean.EmojiImageLoadBean
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

/**
 * The weight emoji pictures. Types as EmojiWeightBean's: 0 fixed, 1 sad, 2 smile, 3 now (a
 * record's trend: 0 level, 1 the wrong way, 2 the right way). The built-in pictures are the
 * defaults; the user's chosen emoji set replaces them where it has a picture.
 */
object BubbleResources {

    @JvmStatic
    fun getDefaultEmoji(type: Int): Int = when (type) {
        1 -> R.drawable.icon_sad
        2 -> R.drawable.icon_smile
        else -> R.drawable.icon_easy
    }

    @JvmStatic
    fun getBubbleRes(type: Int): Int = getDefaultEmoji(type)

    /** The smile picture, the one an emoji set is shown by. */
    @JvmStatic
    fun getDefaultEmojiRes(): Int = getDefaultEmoji(2)

    /** The speech-bubble pictures of the user's emoji set, or null for the built-in ones. */
    @JvmStatic
    fun getBubbleImage(): EmojiBubbleBean? = currentSetting()?.emoji?.emojiBubble

    /**
     * The sad picture; with [useUserEmoji], the user's own sad picture when their set has one.
     */
    @JvmStatic
    fun getWeightSadEmojiBean(useUserEmoji: Boolean): EmojiImageLoadBean =
        emojiBean(1, if (useUserEmoji) currentSetting() else null)

    @JvmStatic
    fun getWeightSmileEmojiBean(): EmojiImageLoadBean = emojiBean(2, currentSetting())

    /** A bitmap of the current skin's picture for [key] (skinTheme.json). */
    @JvmStatic
    fun loadSkinBitmap(key: String): Bitmap =
        SkinThemeManager.instance.getDrawable(key)?.toBitmap()
            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    private fun emojiBean(type: Int, setting: EmojiSettingBean?): EmojiImageLoadBean {
        val bean = EmojiImageLoadBean()
        bean.weightEmojiRes = getDefaultEmoji(type)
        bean.weightEmojiUrl = setting?.emoji?.getWeightEmojiUrl(type)
        return bean
    }

    private fun currentSetting(): EmojiSettingBean? {
        val account = UserAccountManager.getInstance()
        return if (account.isLogin()) SettingDao.getEmojiSetting(account.getUserId()) else null
    }
}
