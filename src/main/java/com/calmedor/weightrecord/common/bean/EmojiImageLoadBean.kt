/*
 * Holds one weight emoji to show, as a resource id, a URL and an optional alpha. isSameEmoji
 * compares only the id and URL, so a change of alpha alone still counts as the same emoji.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class EmojiImageLoadBean : Serializable {
    /**
     * 需要展示的当前体重表情
     */
    var weightEmojiRes: Int = 0
    /**
     * 需要展示的当前体重表情
     */
    var weightEmojiUrl: String? = null

    var weightEmojiAlpha: Float? = null

    @JSONField(serialize = false)
    fun isSameEmoji(emojiImageLoadBean: EmojiImageLoadBean?): Boolean {
        emojiImageLoadBean ?: return false
        return weightEmojiRes == emojiImageLoadBean.weightEmojiRes &&
                weightEmojiUrl == emojiImageLoadBean.weightEmojiUrl
    }
}
