package com.calmedor.weightrecord.util

import android.view.View

/**
 * Enabled and disabled looks of the app's rounded buttons: a disabled button is dimmed and
 * takes no clicks.
 */
object ColorHelper {

    private const val DISABLED_ALPHA = 0.4f

    @JvmStatic
    fun setButtonEnabled(enabled: Boolean, button: View) {
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    /**
     * [done]: the row's action is already taken ("已添加"), so its button and label are dimmed.
     */
    @JvmStatic
    fun applyStyle(done: Boolean, button: View, label: View) {
        val alpha = if (done) DISABLED_ALPHA else 1f
        button.alpha = alpha
        label.alpha = alpha
    }
}
