/*
 * Filters input for an integer field. Only digit text is accepted, and nothing may follow a lone
 * "0". The limit check appends the new text to the existing text and refuses the result when it
 * exceeds Int.MAX_VALUE. For example, "2147483647" followed by "1" is refused.
 */
package com.calmedor.weightrecord.util

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class DigitsInputFilter : InputFilter {

    companion object {
        private const val MAX_INT_VALUE = Int.MAX_VALUE
        private const val ONE = 1
        private const val ZERO_TEXT = "0"
    }

    private val digitsPattern: Pattern = Pattern.compile("\\d*")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val sourceTextSequence = source.toString()
        val destTextSequence = dest.toString()
        // Deletions come with an empty source and pass through as "".
        if (TextUtils.isEmpty(sourceTextSequence)) {
            return ""
        }

        val matcher = digitsPattern.matcher(source)
        if (!matcher.matches()) {
            return ""
        } else {
            // A field holding just "0" takes no more digits, so "0" and then "7" is refused.
            if (ZERO_TEXT == destTextSequence) {
                return ""
            }
        }


        //计算整数部分大小不能超过最大数
        return if ((destTextSequence + sourceTextSequence).toDouble() > MAX_INT_VALUE) dest.subSequence(
            dstart,
            dend
        ) else sourceTextSequence

    }

}
