/*
 * Small pure helpers for chat cards: fitting an image's size, building the analyse-message text
 * and splitting prefixed recommended questions.
 */
package com.calmedor.weightrecord.ui.ai.component

import com.calmedor.weightrecord.common.bean.AIQuestionSpecial

/**
 * AI 对话卡片的小工具：图片显示尺寸、分析类消息的文字、推荐问题列表
 */
object AiCardHelper {

    /**
     * 按原图比例缩放到不超过 maxWidth × maxHeight（不放大）
     *
     * @return 显示宽高
     */
    @JvmStatic
    fun calculateShowSize(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        if (width <= 0 || height <= 0) return maxWidth to maxHeight
        // The smallest ratio wins and is capped at 1. 1000×500 in a 300×300 box gives 0.3, so
        // 300×150, while 100×50 stays 100×50.
        val scale = minOf(maxWidth.toFloat() / width, maxHeight.toFloat() / height, 1f)
        // A floor of 1 keeps thin images visible: 1000×1 at 0.3 gives height 1, not 0.
        return (width * scale).toInt().coerceAtLeast(1) to (height * scale).toInt().coerceAtLeast(1)
    }

    /** 分析类消息（type 6）在对话里显示的文字 */
    @JvmStatic
    fun buildAnalyseText(msg: String): String = "帮我分析一下：$msg"

    /**
     * 推荐问题列表。以"类型:"开头的问题（如 "adv:…"）是该类型的特殊问题，显示与发送都去掉前缀。
     */
    @JvmStatic
    fun buildQuestions(type: String, list: List<String>): List<AIQuestionSpecial> = list.map {
        val prefix = "$type:"
        if (it.startsWith(prefix)) {
            val text = it.substring(prefix.length)
            AIQuestionSpecial(true, text, text)
        } else {
            AIQuestionSpecial(false, it, it)
        }
    }
}
