package com.calmedor.weightrecord.util

import android.os.Handler
import android.os.Looper
import com.calmedor.weightrecord.ui.main.home.HomeSortBean
import com.calmedor.weightrecord.ui.main.home.HomeSortManager as HomeSortStore

/**
 * The home cards' order as the home screen runs on it: ready once the order is loaded, with work
 * that waits for it (the week chart's animation) run then; refresh() loads it again (after a VIP
 * purchase). A guide over the home shows only while the user has not moved off its first page.
 */
class HomeSortManager private constructor() {

    companion object {
        private val sInstance by lazy { HomeSortManager() }

        @JvmStatic
        fun getInstance(): HomeSortManager = sInstance
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<Runnable>()
    private var sortList: List<HomeSortBean>? = null
    private var pageChanged = false

    init {
        refresh()
    }

    /** Loads the cards' order again and runs what waited for it. */
    fun refresh() {
        sortList = HomeSortStore.getSortList()
        val waiting = ArrayList(pending)
        pending.clear()
        waiting.forEach { mainHandler.post(it) }
    }

    fun isReady(): Boolean = sortList != null

    fun runWhenReady(runnable: Runnable) {
        if (isReady()) {
            runnable.run()
        } else {
            pending.add(runnable)
        }
    }

    /** The user moved to another page of the home. */
    fun onPageChanged() {
        pageChanged = true
    }

    fun canShowGuide(): Boolean = isReady() && !pageChanged
}
