package com.calmedor.weightrecord.ui.userguide

/**
 * The channels offered by "where did you hear of us", in the order of their icons; the last one
 * ("other") takes typed text.
 */
object UserGuideSources {

    @JvmStatic
    fun sources(): List<String> = listOf("小红书", "朋友圈", "应用商店", "AI 推荐", "抖音", "微信", "网页搜索", "朋友推荐", "其他")
}
