package com.calmedor.weightrecord.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object LifecycleUtil {

    /**
     * Whether [context] belongs to an activity that is neither finishing nor destroyed (a context
     * that wraps no activity counts as live).
     */
    @JvmStatic
    fun isActivityLive(context: Context?): Boolean {
        var c = context ?: return false
        while (c is ContextWrapper && c !is Activity) {
            c = c.baseContext ?: return true
        }
        return c !is Activity || !(c.isFinishing || c.isDestroyed)
    }
}
