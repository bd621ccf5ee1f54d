package com.calmedor.weightrecord.ui.group.component

import org.greenrobot.eventbus.EventBus

/**
 * Posts the group pages' events (join, exit, refresh, counts) on the app's EventBus.
 */
object GroupEventBus {

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun send(event: Any) = post(event)

    @JvmStatic
    fun dispatch(event: Any) = post(event)

    @JvmStatic
    fun postCountEvent(event: Any) = post(event)

    @JvmStatic
    fun postRefreshEvent(event: Any) = post(event)

    /**
     * Kept for a page that registers later (the group tab reloads on it when it opens).
     */
    @JvmStatic
    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }
}
