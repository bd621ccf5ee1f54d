/*
 * Styles the bottom buttons of the onboarding and its dialogs. Enabling sets a two-colour gradient
 * from the current skin theme; disabling sets a flat grey fill. Every other method forwards to
 * setButtonEnabled with the same arguments.
 */
package com.calmedor.weightrecord.ui.userguide

import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

/**
 * 引导页及各弹窗底部按钮的可用样式：可用时为主题渐变色，不可用时置灰且不可点击
 */
object UserGuideHelper {

    @JvmStatic
    fun setButtonEnabled(enabled: Boolean, button: RoundLinearLayout) {
        // The enabled flag is set in both branches, so a disabled button stops taking clicks as
        // well as turning grey.
        button.isEnabled = enabled
        if (enabled) {
            // Colours are read from the theme on each call, so a skin change shows the next time
            // the style is applied.
            val theme = SkinThemeManager.getInstance()
            button.setGradient(theme.getColor("COMMON_BUTTON_START_COLOR"), theme.getColor("COMMON_BUTTON_END_COLOR"), 7)
        } else {
            button.setSolidColor(ContextCompat.getColor(button.context, R.color.color_C7C7C7))
        }
    }

    // 各调用处的叫法
    @JvmStatic
    fun setEnabledStyle(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)

    /**
     * Same behaviour as setButtonEnabled under another name; the same holds for each method below.
     */
    @JvmStatic
    fun setEnableStyle(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)

    @JvmStatic
    fun updateButtonStyle(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)

    @JvmStatic
    fun updateButtonState(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)

    @JvmStatic
    fun updateEnabledState(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)

    @JvmStatic
    fun setViewEnabled(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)

    /**
     * Despite its name, this only styles the button as setButtonEnabled does and shows nothing.
     */
    @JvmStatic
    fun showGuide(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)

    @JvmStatic
    fun applyState(enabled: Boolean, button: RoundLinearLayout) = setButtonEnabled(enabled, button)
}
