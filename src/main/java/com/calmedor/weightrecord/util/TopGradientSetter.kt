package com.calmedor.weightrecord.util

import android.graphics.drawable.GradientDrawable
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

/**
 * Top gradient background setter utility
 */
class TopGradientSetter {

    /**
     * Apply the skin theme's top gradient colors to a gradient drawable resource
     *
     * @param res The resource ID of the gradient drawable
     */
    fun applyTopGradient(res: Int) {
        val lazyParseSkinTheme = SkinThemeManager.getLazyInstance()
        val startColor = lazyParseSkinTheme.getColor("common_topGradientStartColor")
        val endColor = lazyParseSkinTheme.getColor("common_topGradientEndColor")

        // Colors go from start to end. The drawable at res must be a GradientDrawable, or the cast
        // below throws ClassCastException.
        val colors = intArrayOf(startColor, endColor)

        (ResourceUtil.getDrawable(res, null) as GradientDrawable).colors = colors
    }
}
