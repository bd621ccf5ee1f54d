/*
 * Holds a recipe's theme colors as raw Ints and turns them into Android color ints: the four
 * single-color getters convert on every read, while getBackgroundColor and getTabColor convert the
 * background list.
 */
package com.calmedor.weightrecord.common.bean

import android.graphics.Color
import com.calmedor.weightrecord.util.StringUtils
import java.io.Serializable

class EatingRecipeColorBean : Serializable {
    /**
     * title
     */
    var title: Int? = null
        get() = field?.let { getHEXColor(it) }
    /**
     * subTitle
     */
    var subTitle: Int? = null
        get() = field?.let { getHEXColor(it) }

    /**
     * 推荐位置text字体色
     */
    var recommend: Int? = null
        get() = field?.let { getHEXColor(it) }

    /**
     * 推荐位置背景底色
     */
    var recommendBackground: Int? = null
        get() = field?.let { getHEXColor(it) }

    /**
     * background colors
     */
    var background: List<Int>? = null

    /**
     * 十进制转换HEX
     * */
    fun getHEXColor(colorInt: Int): Int {
        return Color.parseColor("#${StringUtils.intToHexString(colorInt)}")
    }

    /**
     * backgrounds view colors
     * @return IntArray
     */
    fun getBackgroundColor(): IntArray? {
        return background?.run {
            // This return leaves getBackgroundColor itself, so fewer than two colors give null
            // rather than an array.
            if (this.size<2){
                return null
            }

            val histView = IntArray((this.size))
            for (i in indices) {
                histView[i] = Color.parseColor("#${StringUtils.intToHexString(this[i])}")
            }
            // Last expression of run, so a list of n colors yields an n-element array in the same
            // order.
            histView
        }
    }

    /**
     * tab颜色，取背景颜色的最后一个
     * @return Int?
     */
    fun getTabColor(): Int? {
        // An empty background list gives null.
        return background?.lastOrNull()?.let { getHEXColor(it) }
    }
}
