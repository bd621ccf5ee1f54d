package com.calmedor.weightrecord.util.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through a non-negative number of at most [max] with at most [decimals] digits after the
 * point. An edit that would pass [max] is refused and [onExceed] gets the maximum as text.
 */
class DecimalInputFilter @JvmOverloads constructor(
    private val max: Number,
    private val decimals: Int = 1,
    private val onExceed: ((String) -> Unit)? = null
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        if (result.isEmpty()) return null
        val pattern = if (decimals > 0) Regex("\\d*(\\.\\d{0,$decimals})?") else Regex("\\d*")
        if (!pattern.matches(result)) return ""
        val value = result.toDoubleOrNull() ?: return null
        if (value > max.toDouble()) {
            val maxText = if (max is Double || max is Float) max.toString() else max.toLong().toString()
            onExceed?.invoke(maxText)
            return ""
        }
        return null
    }
}
