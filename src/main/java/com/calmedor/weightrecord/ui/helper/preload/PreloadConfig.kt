package com.calmedor.weightrecord.ui.helper.preload

import androidx.recyclerview.widget.RecyclerView

/**
 * What PreloadHelper watches: the list, and how many rows before its end the next page is asked
 * for.
 */
class PreloadConfig(val recyclerView: RecyclerView) {
    var preloadThreshold = 5
        private set

    fun setPreloadThreshold(threshold: Int) {
        preloadThreshold = threshold
    }
}
