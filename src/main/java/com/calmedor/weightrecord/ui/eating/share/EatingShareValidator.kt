/*
 * Returns true only for a non-empty share code made of digits alone; an empty string gives false.
 */
package com.calmedor.weightrecord.ui.eating.share

/**
 * 食谱分享码校验：分享码为纯数字（服务器发放的兑换码），其它内容不发起兑换请求
 */
object EatingShareValidator {

    @JvmStatic
    fun isValidShareId(shareId: String): Boolean {
        // Char.isDigit also accepts non-ASCII digits, such as full-width ones.
        return shareId.isNotEmpty() && shareId.all { it.isDigit() }
    }
}
