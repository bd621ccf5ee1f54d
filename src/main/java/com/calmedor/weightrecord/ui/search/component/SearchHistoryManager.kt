/*
 * Keeps the search history as one JSON array string in SpUtils, newest first and capped at
 * MAX_COUNT, rewriting the whole array on each add. It also marks the first keyword match in a
 * TextView. Its last part tells progress chunks of a streamed AI answer apart from answer text.
 */
package com.calmedor.weightrecord.ui.search.component

import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.SearchStepBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.SpUtils

/**
 * 搜索首页的搜索历史（食物、运动、AI 提问、用户），以及搜索结果里的关键词高亮、AI 回答进度的解析
 */
object SearchHistoryManager {

    private const val KEY_HISTORY = "KEY_SEARCH_HOME_HISTORY"

    /** 最多保留的条数 */
    private const val MAX_COUNT = 20

    /** 最近的在前 */
    @JvmStatic
    fun getHistory(): MutableList<SearchHistoryBean> {
        val json = SpUtils.getString(KEY_HISTORY)
        // A missing key or unreadable JSON gives an empty list, so a corrupt entry is replaced on
        // the next add.
        if (json.isNullOrEmpty()) return mutableListOf()
        return try {
            JSON.parseArray(json, SearchHistoryBean::class.java) ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /** 同类型同文字的旧记录被移到最前 */
    @JvmStatic
    fun addHistory(bean: SearchHistoryBean) {
        val text = bean.getHistoryText()
        if (text.isEmpty()) return
        val list = getHistory()
        // Duplicates are matched by type and text together. Taking MAX_COUNT afterwards drops the
        // oldest: 20 entries plus one new gives the new one and the first 19.
        list.removeAll { it.type == bean.type && it.getHistoryText() == text }
        list.add(0, bean)
        SpUtils.putString(KEY_HISTORY, JSON.toJSONString(list.take(MAX_COUNT)))
    }

    @JvmStatic
    fun clear() = SpUtils.remove(KEY_HISTORY)

    /** 文字中的关键词用主题色标出（不区分大小写，标第一处） */
    @JvmStatic
    fun highlightKeyword(keyword: String?, text: String?, textView: TextView) {
        val content = text ?: ""
        // "egg" in "Boiled Egg" gives start 7, so characters 7 to 10 are coloured.
        val start = if (keyword.isNullOrEmpty()) -1 else content.indexOf(keyword, ignoreCase = true)
        textView.text = if (start < 0) {
            content
        } else {
            ColorUtils.highlightText(content, start, start + keyword!!.length,
                SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        }
    }

    @JvmStatic
    fun showHighlightText(keyword: String?, text: String?, textView: TextView) = highlightKeyword(keyword, text, textView)

    @JvmStatic
    fun showHighlightedText(keyword: String?, text: String?, textView: TextView) = highlightKeyword(keyword, text, textView)

    /** AI 回答流里的一段若是进度 {"step","name"}，返回它，否则 null（是回答正文） */
    @JvmStatic
    fun findStepBean(chunk: String?): SearchStepBean? {
        val text = chunk?.trim() ?: return null
        // Text that does not start with a brace, JSON without a step key and malformed JSON all
        // count as answer text.
        if (!text.startsWith("{")) return null
        return try {
            val obj = JSON.parseObject(text)
            if (obj != null && obj.containsKey("step")) obj.toJavaObject(SearchStepBean::class.java) else null
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun parseStep(msg: String?): SearchStepBean? = findStepBean(msg)
}
