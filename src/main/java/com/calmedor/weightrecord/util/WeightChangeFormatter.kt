package com.calmedor.weightrecord.util

import android.text.SpannableString
import com.calmedor.weightrecord.component.ViewUtil
import kotlin.math.abs

/**
 * A weight change (kg) as signed text in the user's unit and decimals ("+0.5", "-1.2", "0"),
 * and its colour for the user's goal: targetType 3 is gaining, anything else losing, so a move
 * towards the goal is green and away from it red.
 */
object WeightChangeFormatter {

    private const val COLOR_GOOD = 0xff29cb7c.toInt()
    private const val COLOR_BAD = 0xfff65b4f.toInt()
    private const val COLOR_SAME = 0xff999999.toInt()

    @JvmStatic
    fun formatChange(change: Float, targetType: Int?): String {
        val text = ViewUtil.formatWeightForDisplay(abs(change))
        return when {
            change > 0 -> "+$text"
            change < 0 -> "-$text"
            else -> text
        }
    }

    @JvmStatic
    fun formatWeightChange(change: Float, targetType: Int?) = formatChange(change, targetType)

    @JvmStatic
    fun format(change: Float, targetType: Int?) = formatChange(change, targetType)

    @JvmStatic
    fun getChangeColor(change: Float, targetType: Int?): Int {
        if (change == 0f) return COLOR_SAME
        val gaining = targetType == 3
        return if ((change > 0) == gaining) COLOR_GOOD else COLOR_BAD
    }

    @JvmStatic
    fun getAppColor(change: Float, targetType: Int?) = getChangeColor(change, targetType)

    /** The signed text in its colour. */
    @JvmStatic
    fun changeColorText(change: Float, targetType: Int?): SpannableString {
        val text = formatChange(change, targetType)
        return ColorUtils.highlightText(text, 0, text.length, getChangeColor(change, targetType))
    }
}
