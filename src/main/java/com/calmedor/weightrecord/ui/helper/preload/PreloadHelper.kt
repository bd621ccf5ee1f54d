package com.calmedor.weightrecord.ui.helper.preload

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page of a paged list before the user reaches its end. A page's state is null
 * (not asked for), false (its request is running) or true (loaded). The caller reports each
 * result through onPageLoaded; a failed page can be asked for again.
 */
class PreloadHelper(private val config: PreloadConfig) {
    private val pageStates = mutableMapOf<Int, Boolean>()
    private var lastLoadedPage = 0
    private var noMoreData = false
    private var preloadListener: (() -> Unit)? = null

    init {
        config.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) checkNearEnd(recyclerView)
            }
        })
    }

    private fun checkNearEnd(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (noMoreData || lastLoadedPage == 0 || itemCount == 0) return
        if (layoutManager.findLastVisibleItemPosition() < itemCount - config.preloadThreshold) return
        val nextPage = lastLoadedPage + 1
        if (pageStates[nextPage] != null) return
        pageStates[nextPage] = false
        preloadListener?.invoke()
    }

    fun setOnPreloadListener(listener: () -> Unit) {
        preloadListener = listener
    }

    fun setOnLoadListener(listener: () -> Unit) = setOnPreloadListener(listener)

    /**
     * success false drops the page's state, so the page is asked for again.
     */
    fun onPageLoaded(page: Int, success: Boolean) {
        if (success) {
            pageStates[page] = true
            if (page > lastLoadedPage) lastLoadedPage = page
        } else {
            pageStates.remove(page)
        }
    }

    /**
     * The page's state before this call; a page not yet asked for is marked as running, since the
     * caller requests it now.
     */
    fun checkPreload(page: Int): Boolean? {
        val state = pageStates[page]
        if (state == null && !noMoreData) pageStates[page] = false
        return state
    }

    fun getPageState(page: Int): Boolean? = checkPreload(page)

    fun setNoMoreData() {
        noMoreData = true
    }

    fun reset() {
        pageStates.clear()
        lastLoadedPage = 0
        noMoreData = false
    }
}
