package com.calmedor.weightrecord.db

import com.calmedor.weightrecord.util.SpUtils

/**
 * When a route page (a VIP landing page) was first shown in a banner and when it was last opened,
 * kept per page name in the app's key-value store.
 */
object PageTracker {

    private const val KEY_PAGE_CLICK = "KEY_PAGE_CLICK_"
    private const val KEY_PAGE_FIRST_SHOW = "KEY_PAGE_FIRST_SHOW_"

    /** The page was opened now. */
    fun recordPage(page: String?) {
        if (page.isNullOrEmpty()) return
        SpUtils.putLong(KEY_PAGE_CLICK + page, System.currentTimeMillis())
    }

    fun track(page: String?) = recordPage(page)

    /** When the page was last opened (ms), 0 when never. */
    fun getClickTime(page: String?): Long = SpUtils.getLong(KEY_PAGE_CLICK + page, 0L)

    /** When the page was first shown (seconds), null when never. */
    fun getFirstShowTime(page: String?): Long? =
        SpUtils.getLong(KEY_PAGE_FIRST_SHOW + page, -1L).takeIf { it >= 0 }

    fun saveFirstShowTime(page: String?) {
        SpUtils.putLong(KEY_PAGE_FIRST_SHOW + page, System.currentTimeMillis() / 1000)
    }
}
