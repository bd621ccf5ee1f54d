package com.calmedor.weightrecord.util

import java.math.BigDecimal

/**
 * Numbers as short text: trailing zeros after the point dropped ("60.0" -> "60", "1.50" -> "1.5").
 */
object NumberFormatter {

    /** A null or non-numeric value gives "" or the text itself. */
    @JvmStatic
    fun format(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return try {
            BigDecimal(value).stripTrailingZeros().toPlainString()
        } catch (e: NumberFormatException) {
            value
        }
    }

    @JvmStatic
    fun stripTrailingZeros(value: String?) = format(value)

    @JvmStatic
    fun stripTrailingZeros(value: Float) = format(value.toString())
}
