/*
 * Exposes two LiveData streams for the emoji screens: the emoji list loaded for a user, and the
 * emoji just saved as in use. Each method runs a repository call through launch with a dialog
 * shown, then publishes response.data to the matching stream.
 */
package com.calmedor.weightrecord.ui.emoji

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.mvvm.logic.repository.EmojiRepository

class EmojiViewModel : KBaseViewModel() {

    private val mutableEmojiList = MutableLiveData<List<EmojiSettingBean>>()
    val emojiList: LiveData<List<EmojiSettingBean>> = mutableEmojiList

    private val mutableUseEmoji = MutableLiveData<EmojiSettingBean?>()
    val useEmoji: LiveData<EmojiSettingBean?> = mutableUseEmoji


    fun addUseEmoji(userId: Int, emojiSettingBean: EmojiSettingBean) {
        launch({
            val response = EmojiRepository.saveRecommendEmoji(userId, emojiSettingBean)
            mutableUseEmoji.value = response.data
        }, {
            // The second block given to launch sets useEmoji to null, which the guide dialog's
            // observer skips, so nothing is applied.
            mutableUseEmoji.value = null
        }, isShowDialog = true)
    }

    fun getEmojiList(userId: Int) {
        launch({
            val response = EmojiRepository.getEmojiList(userId)
            mutableEmojiList.value = response.data
        }, isShowDialog = true)
    }
}
