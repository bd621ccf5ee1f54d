/*
 * Holds the image paths of one set's weight emojis, one per type: 0 is fixed, 1 is sad, 2 is
 * smile, and any other type is now. The same type numbers select the field in getWeightEmojiUrl
 * and setEmojiWeightUrl and form the keys of getUploadPathMap. getUploadPathMap collects the paths
 * that are not yet http addresses.
 */
package com.calmedor.weightrecord.common.bean

import android.text.TextUtils

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable
import java.util.LinkedHashMap

class EmojiWeightBean : Serializable {
    var weightSmile: String? = null//type=2
    var weightSad: String? = null//type=1
    var weightFixed: String? = null//type=0
    var weightNow: String? = null//type=3
    var weightNowAlpha: Float? = null//type=3
    var emojiBubble: EmojiBubbleBean? = null
    var weightSmileMax: String? = null

    /**
     * A field-by-field copy, so an edit of the copy leaves this set untouched.
     */
    fun clone(): EmojiWeightBean {
        // The copy shares the same emojiBubble reference rather than getting its own copy of it.
        val copy = EmojiWeightBean()
        copy.weightSmile = weightSmile
        copy.weightSad = weightSad
        copy.weightFixed = weightFixed
        copy.weightNow = weightNow
        copy.weightNowAlpha = weightNowAlpha
        copy.emojiBubble = emojiBubble
        copy.weightSmileMax = weightSmileMax
        return copy
    }

    /**
     * 是否已是网络地址
     */
    @JSONField(serialize = false)
    private fun isHttpUrl(url: String?) = url?.startsWith("http") == true

    /**
     * 返回还不是网络地址的图片，key为type
     */
    @JSONField(serialize = false)
    fun getUploadPathMap(): LinkedHashMap<Int, String> {
        val uploadMap = LinkedHashMap<Int, String>()
        // Entries go in the order smile, sad, fixed, now (keys 2, 1, 0, 3), and the LinkedHashMap
        // keeps that order for callers that iterate it.
        if (!isHttpUrl(weightSmile)) {
            uploadMap[2] = weightSmile!!
        }
        if (!isHttpUrl(weightSad)) {
            uploadMap[1] = weightSad!!
        }
        if (!isHttpUrl(weightFixed)) {
            uploadMap[0] = weightFixed!!
        }
        if (!isHttpUrl(weightNow)) {
            uploadMap[3] = weightNow!!
        }
        return uploadMap
    }

    @JSONField(serialize = false)
    fun getWeightEmojiUrl(type: Int): String? {
        // Any type other than 0, 1 or 2, including 3, maps to weightNow, and weightSmileMax is
        // reached by no type.
        return when (type) {
            0 -> weightFixed
            1 -> weightSad
            2 -> weightSmile
            else -> weightNow
        }
    }
    @JSONField(serialize = false)
    /**
     * 是否四种表情都完整了
     */
    fun isComplete(): Boolean {
        // Only the four image paths are checked; weightNowAlpha, emojiBubble and weightSmileMax
        // may stay unset.
        return !TextUtils.isEmpty(weightSmile) &&
                !TextUtils.isEmpty(weightSad) &&
                !TextUtils.isEmpty(weightFixed) &&
                !TextUtils.isEmpty(weightNow)
    }

    @JSONField(serialize = false)
    fun setEmojiWeightUrl(type: Int, url: String) {
        when (type) {
            0 -> weightFixed=url
            1 -> weightSad=url
            2 -> weightSmile=url
            else -> weightNow=url
        }
    }
}
