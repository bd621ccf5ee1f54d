/*
 * Small color helpers that keep no state: one colors a range of a string, one swaps a color's
 * alpha channel, and one formats a color as an #AARRGGBB hex string.
 */
package com.calmedor.weightrecord.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

object ColorUtils {
    /**
     * 高亮文本处理方法
     * */
    fun highlightText(text: String, startIndex: Int, endIndex: Int, color: Int): SpannableString {
        // The span covers startIndex inclusive to endIndex exclusive, so both must lie within the
        // text length.
        val spannableString = SpannableString(text)
        // 设置前景色span
        val colorSpan = ForegroundColorSpan(color)
        // SPAN_EXCLUSIVE_EXCLUSIVE：在区间前后插入的字符都不会被赋予前景色
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 生成带有透明度的颜色
     *
     * @param alpha 透明度
     * @param baseColor 基础色
     * @return 最终的结果颜色
     */
    fun withAlpha(alpha: Float, baseColor: Int): Int {
        // Alpha is scaled to 0–255 and clamped, then moved into the top byte. For example, 0.5
        // gives 127, which is 0x7F000000, and 1.5 is clamped to 255.
        val a = 255.coerceAtMost(0.coerceAtLeast((alpha * 255).toInt())) shl 24
        // This drops the base color's own alpha so only the new one remains.
        val rgb = 0x00ffffff and baseColor
        // Adding works like a bitwise OR here because the two values share no bits.
        return a + rgb
    }

    /**将颜色值转换成Hex颜色字符串*/
    fun toHexColor(color: Int): String {
        val sb = StringBuffer()
        //获取颜色是透明度
        //需要先将颜色值转换成16进制字符串，再拼接
        var alpha = Integer.toHexString(Color.alpha(color))
        //获取颜色R值，g，b
        var red = Integer.toHexString(Color.red(color))
        var green = Integer.toHexString(Color.green(color))
        var blue = Integer.toHexString(Color.blue(color))
        //判断获取到的A,R,G,B值的长度，如果长度等于1，给前面拼接个"0"
        if (alpha.length == 1) {
            alpha = "0$alpha"
        }
        if (red.length == 1) {
            red = "0$red"
        }
        if (green.length == 1) {
            green = "0$green"
        }
        if (blue.length == 1) {
            blue = "0$blue"
        }
        // Each channel is padded to two digits, so Color.BLUE (0xFF0000FF) becomes #FF0000FF
        // rather than #FF00FF.
        sb.append("#")
            .append(alpha.toUpperCase())
            .append(red.toUpperCase())
            .append(green.toUpperCase())
            .append(blue.toUpperCase())
        return sb.toString()
    }
}
