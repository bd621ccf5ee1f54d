package com.calmedor.weightrecord.ui.eating.share

import android.graphics.Color
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ShareTabTemplate
import com.calmedor.weightrecord.common.bean.ShareTabTheme
import com.calmedor.weightrecord.util.SpUtils

/**
 * A colour theme of the recipe share pictures (cover, day pages, share code). Beside the sheet's
 * swatch colour (containerBGColor) it colours the day title and meal icons (dayColor), the food
 * lines (textColor), the "+" lines and their pill (addTextColor, addBackgroundColor), the calorie
 * outline (kcalStrokeColor) and the meal badges and share-code pill (codeBackgroundColor); the top
 * images (topResId, topCoverResId) are optional. Null keeps the layout's own colour.
 */
class EatingShareTheme : ShareTabTheme() {
    var topResId: Int? = null
    var topCoverResId: Int? = null
    var dayColor: Int? = null
    var addTextColor: Int? = null
    var kcalStrokeColor: Int? = null
    var addBackgroundColor: Int? = null
    var codeBackgroundColor: Int? = null
}

/**
 * The themes and templates of the recipe share sheet (EatingShareActivity) and the one in use,
 * kept across shares. The palette is this file's own: the tree has no theme data for it.
 * Kotlin callers use it as ShareThemes.x() or ShareThemes.instance.x().
 */
object ShareThemes {

    private const val KEY_THEME = "KEY_EATING_SHARE_THEME"
    private const val KEY_TEMPLATE = "KEY_EATING_SHARE_TEMPLATE"

    /** This object (the callers' ShareThemes.instance). */
    @JvmStatic
    val instance: ShareThemes
        get() = this

    private val themeList: List<EatingShareTheme> by lazy {
        listOf(
            // background, day title, food text, "+" text, calorie outline, "+" pill, badges
            theme("#FFFFFF", "#333333", "#666666", "#FF7A45", "#FFD8C9", "#FFF1EB", "#FFF4E5"),
            theme("#FFF6F0", "#E8613C", "#6B4A3E", "#E8613C", "#FFC9B5", "#FFE6DA", "#FFE0D1"),
            theme("#F1FAF4", "#2E9B62", "#3F5A4B", "#2E9B62", "#BDE8CF", "#DDF3E6", "#D3EFDF"),
            theme("#EEF5FF", "#3B7BE0", "#42526B", "#3B7BE0", "#C3D9FA", "#DCE9FC", "#D6E5FB"),
            theme("#FFF7FA", "#E0518C", "#6B4757", "#E0518C", "#F8C6DB", "#FCE3EE", "#FBDDEA"),
            theme("#2B2B2E", "#FFFFFF", "#D9D9D9", "#FFC132", "#5A5A5E", "#3D3D41", "#3D3D41")
        )
    }

    private fun theme(bg: String, day: String, text: String, add: String, stroke: String, addBg: String, code: String) =
        EatingShareTheme().apply {
            containerBGColor = Color.parseColor(bg)
            dayColor = Color.parseColor(day)
            textColor = Color.parseColor(text)
            addTextColor = Color.parseColor(add)
            kcalStrokeColor = Color.parseColor(stroke)
            addBackgroundColor = Color.parseColor(addBg)
            codeBackgroundColor = Color.parseColor(code)
        }

    /** The templates of the sheet: the one classic layout (cover and day pages). */
    @JvmStatic
    fun getTemplates(): List<ShareTabTemplate> = listOf(
        ShareTabTemplate().apply {
            templateName = "经典"
            templateType = 0
            templateRes = R.drawable.ic_share_dairy_classic
            templateResOn = R.drawable.ic_share_dairy_classic_on
        }
    )

    @JvmStatic
    fun getSelectedTemplate(): Int = SpUtils.getInt(KEY_TEMPLATE, 0).coerceIn(0, getTemplates().size - 1)

    @JvmStatic
    fun saveSelectedTemplate(index: Int) = SpUtils.putInt(KEY_TEMPLATE, index)

    @JvmStatic
    fun getThemes(): List<ShareTabTheme> = themeList

    /** The index of the theme in use (0 when none was picked or the stored one is gone). */
    @JvmStatic
    fun getSelectedTheme(): Int = SpUtils.getInt(KEY_THEME, 0).let { if (it in themeList.indices) it else 0 }

    @JvmStatic
    fun saveSelectedTheme(index: Int) {
        if (index in themeList.indices) SpUtils.putInt(KEY_THEME, index)
    }

    @JvmStatic
    fun getCurrentTheme(): EatingShareTheme = themeList[getSelectedTheme()]

    /** = getCurrentTheme(). */
    fun currentTheme(): EatingShareTheme = getCurrentTheme()

    /** = getCurrentTheme(). */
    fun theme(): EatingShareTheme = getCurrentTheme()
}
