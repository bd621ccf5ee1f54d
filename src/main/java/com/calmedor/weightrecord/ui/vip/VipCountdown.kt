package com.calmedor.weightrecord.ui.vip

import android.os.Handler
import android.os.Looper

/**
 * The limited-time VIP offer's countdown. The server's vip info gives the seconds left
 * (setSurplusSeconds); every second each listener, keyed by its page, gets the seconds still
 * left, and finally 0 when the offer ends.
 */
class VipCountdown private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    private val listeners = LinkedHashMap<String, (Int) -> Unit>()

    private var surplusSeconds = 0

    private val tick = object : Runnable {
        override fun run() {
            if (surplusSeconds > 0) {
                surplusSeconds--
            }
            notifyListeners()
            if (surplusSeconds > 0) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    fun setSurplusSeconds(seconds: Int) {
        handler.removeCallbacks(tick)
        surplusSeconds = seconds
        notifyListeners()
        if (surplusSeconds > 0) {
            handler.postDelayed(tick, 1000L)
        }
    }

    fun getSurplusSeconds(): Int = surplusSeconds

    /**
     * The listener hears the current value at once while the offer runs, then every second; 0 only
     * when the offer ends.
     */
    fun addListener(key: String, listener: (Int) -> Unit) {
        listeners[key] = listener
        if (surplusSeconds > 0) listener(surplusSeconds)
    }

    fun removeListener(key: String) {
        listeners.remove(key)
    }

    /**
     * Ends the offer: the listeners hear 0.
     */
    fun close() {
        handler.removeCallbacks(tick)
        surplusSeconds = 0
        notifyListeners()
    }

    private fun notifyListeners() {
        for (listener in ArrayList(listeners.values)) {
            listener(surplusSeconds)
        }
    }

    /**
     * Seconds as HH:mm:ss, e.g. 3725 gives "01:02:05".
     */
    fun format(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    fun formatRemainingTime(seconds: Int): String = format(seconds)

    fun getRemainingTimeText(): String = format(surplusSeconds)

    companion object VipCountdownCompanion {
        private val holder by lazy { VipCountdown() }

        val instance: VipCountdown
            @JvmName("instanceValue") get() = holder

        fun getInstance(): VipCountdown = holder
    }
}
