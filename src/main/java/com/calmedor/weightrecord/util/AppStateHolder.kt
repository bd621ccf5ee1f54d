package com.calmedor.weightrecord.util

import android.app.KeyguardManager
import android.content.Context
import com.calmedor.weightrecord.MainApplication
import razerdp.basepopup.BasePopupWindow

/**
 * App-wide state the widgets and the AI views ask about: whether a screen of the app is in front
 * (util.listener.ActivityLifecycleListener keeps it), whether the device is unlocked, and the home
 * emoji bubble popup now shown (one at a time).
 */
class AppStateHolder private constructor() {

    @Volatile
    private var foreground = false

    private var popup: BasePopupWindow? = null

    /** The holder itself (the Kotlin callers write instance.get()). */
    fun get(): AppStateHolder = this

    fun isForeground(): Boolean = foreground

    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }

    /** True unless the keyguard (lock screen) is up. */
    fun isUnlocked(): Boolean {
        val keyguard = MainApplication.mContext.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return keyguard == null || !keyguard.isKeyguardLocked
    }

    /** No other bubble popup is showing. */
    fun canShowPopup(): Boolean = popup?.isShowing != true

    fun setPopup(popup: BasePopupWindow?) {
        this.popup = popup
    }

    companion object {
        @JvmStatic
        val instance: AppStateHolder = AppStateHolder()

        fun get(): AppStateHolder = instance
    }
}
