/*
 * Filters input for a decimal field. It accepts only digits and dots, allows at most one digit
 * after an existing dot, refuses a dot into an empty field and refuses digits after a lone "0". A
 * final check parses the edited text and refuses it when it is not a number or exceeds
 * Int.MAX_VALUE. Returning "" drops the new text, while returning dest.subSequence(dstart, dend)
 * puts the replaced range back unchanged.
 */
package com.calmedor.weightrecord.util

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {

    companion object {
        private const val MAX_INT_VALUE = Int.MAX_VALUE
        private const val ONE = 1
        private const val DOT_SEPARATOR = "."
        private const val ZERO_TEXT = "0"
    }

    /**
     * The pattern also matches runs such as "1.2.3", which pass here and are caught only by the
     * numeric parse at the end.
     */
    private val decimalPattern: Pattern = Pattern.compile("([0-9]|\\.)*")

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
        // Deletions arrive with an empty source, and returning "" lets them through as they are.
        if (TextUtils.isEmpty(sourceTextSequence)) {
            return ""
        }
        val matcher = decimalPattern.matcher(source)
        if (destTextSequence.contains(DOT_SEPARATOR)) {
            if (!matcher.matches()) {
                return ""
            } else {
                // A lone "." typed when a dot already exists is dropped, so the field keeps one
                // dot.
                if (DOT_SEPARATOR == source.toString()) {
                    return ""
                }
                val index = destTextSequence.indexOf(DOT_SEPARATOR)
                // mlen is how far past the dot the edit ends. For dest "12.5" with the cursor at
                // 4, mlen is 4 − 2 = 2, so a second decimal digit is refused. Edits before the dot
                // give mlen ≤ 0 and go on.
                val mlen = (dend - index)
                if (mlen > 1) {
                    return dest.subSequence(dstart, dend)
                }
            }
        } else {
            if (!matcher.matches()) {
                return ""
            } else {
                // A dot can't start an empty field.
                if (DOT_SEPARATOR == source.toString() && TextUtils.isEmpty(destTextSequence)) {
                    return ""
                }
                // After a lone "0" only a dot may follow, so "0" and then "5" is refused.
                if (DOT_SEPARATOR != source.toString() && ZERO_TEXT == destTextSequence) {
                    return ""
                }
            }
        }

        //计算整数部分大小不能超过最大数
        val resultText = destTextSequence.substring(0, dstart) + sourceTextSequence + destTextSequence.substring(dend)
        // The edit is applied to a copy of dest. Unparsable text, such as "1..2", or a value above
        // Int.MAX_VALUE keeps the old range, and anything else is accepted.
        return if ((resultText.toDoubleOrNull() ?: return dest.subSequence(dstart, dend)) > MAX_INT_VALUE) dest.subSequence(
            dstart,
            dend
        ) else sourceTextSequence

    }

}
