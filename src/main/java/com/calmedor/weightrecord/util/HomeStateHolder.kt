package com.calmedor.weightrecord.util

/**
 * State of the home page shared with what refreshes it: whether the home fragment is the page on
 * screen, and a refresh asked for while it was not (consumed when it shows again).
 */
class HomeStateHolder private constructor() {

    @Volatile
    var showingFragment = false

    @Volatile
    private var pendingRefresh = false

    fun setPendingRefresh(pending: Boolean) {
        pendingRefresh = pending
    }

    fun isPendingRefresh(): Boolean = pendingRefresh

    /** Takes the pending refresh (false afterwards). */
    fun consumeRefresh(): Boolean {
        val pending = pendingRefresh
        pendingRefresh = false
        return pending
    }

    companion object {
        private val instance = HomeStateHolder()

        @JvmStatic
        fun getInstance(): HomeStateHolder = instance
    }
}
