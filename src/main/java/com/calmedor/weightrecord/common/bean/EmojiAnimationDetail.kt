/*
 * Holds idle and casual lists of animation URLs, each with a weight, and picks one at random by
 * those weights. The derived getters are marked so fastjson does not serialize them.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class EmojiAnimationDetail : Serializable {
    var idle: List<String>? = null
    var idleWeight: Int? = null
    var casual: List<String>? = null
    var casualWeight: Int? = null

    /**
     * Casual URLs come before idle ones, and a null list is skipped.
     */
    @get:JSONField(serialize = false)
    val allEmojiUrls: List<String>
        get() = listOf(casual, idle)
            .filterNotNull()
            .flatten()

    /**
     * Prefers the first idle URL and uses casual only when idle is null or empty.
     */
    @get:JSONField(serialize = false)
    val firstAnimation: String?
        get() = idle?.firstOrNull() ?: casual?.firstOrNull()

    @get:JSONField(serialize = false)
    val randomEmoji: String?
        get() {
            val casualList = casual
            val idleList = idle
            
            // If only one list has entries, its URL is picked at random and the weights are
            // ignored.
            if (casualList.isNullOrEmpty() && idleList.isNullOrEmpty()) return null
            if (casualList.isNullOrEmpty()) return idleList?.random()
            if (idleList.isNullOrEmpty()) return casualList.random()

            // Missing weights default to 2 casual and 8 idle.
            val casualW = casualWeight ?: 2
            val idleW = idleWeight ?: 8
            val totalWeight = casualW + idleW

            // A zero or negative total weight falls back to an even 50/50 choice.
            if (totalWeight <= 0) {
                return if (Math.random() < 0.5) casualList.random() else idleList.random()
            }

            // For example, with weights 2 and 8 this yields 0 to 9; only 0 and 1 pick casual,
            // which is a 20% chance.
            val randomValue = (Math.random() * totalWeight).toInt()
            
            return if (randomValue < casualW) {
                casualList.random()
            } else {
                idleList.random()
            }
        }
}
