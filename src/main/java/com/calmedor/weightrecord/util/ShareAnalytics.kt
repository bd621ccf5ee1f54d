package com.calmedor.weightrecord.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.HapticFeedbackConstants

/**
 * Touch feedback: a short haptic tick on a pick or tap, a stronger one as an alert. Played
 * through the window of the activity behind the context, so no vibrate permission is needed.
 */
object ShareAnalytics {

    @JvmStatic
    fun hapticFeedback(context: Context?) = perform(context, HapticFeedbackConstants.KEYBOARD_TAP)

    @JvmStatic
    fun hapticAlert(context: Context?) = perform(context, HapticFeedbackConstants.LONG_PRESS)

    @JvmStatic
    fun onClick(context: Context?) = hapticFeedback(context)

    @JvmStatic
    fun recordClick(context: Context?) = hapticFeedback(context)

    @JvmStatic
    fun track(context: Context?) = hapticFeedback(context)

    @JvmStatic
    fun trackBottomToggle(context: Context?) = hapticFeedback(context)

    @JvmStatic
    fun trackPageSwitch(context: Context?) = hapticFeedback(context)

    private fun perform(context: Context?, feedback: Int) {
        var c = context
        while (c is ContextWrapper && c !is Activity) {
            c = c.baseContext
        }
        (c as? Activity)?.window?.decorView?.performHapticFeedback(feedback)
    }
}
