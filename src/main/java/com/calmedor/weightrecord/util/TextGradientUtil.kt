package com.calmedor.weightrecord.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Fills a TextView's glyphs with a left-to-right gradient across its text width.
 */
object TextGradientUtil {

    @JvmStatic
    fun setGradientColor(textView: TextView, @ColorRes startColor: Int, @ColorRes endColor: Int) {
        val context = textView.context
        applyGradient(
            textView,
            intArrayOf(ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor)),
            null
        )
    }

    /**
     * [positions] (0..1, one per colour) or null for evenly spread colours.
     */
    @JvmStatic
    fun applyGradient(textView: TextView, colors: IntArray, positions: FloatArray?) {
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, colors, positions, Shader.TileMode.CLAMP)
        textView.invalidate()
    }
}
