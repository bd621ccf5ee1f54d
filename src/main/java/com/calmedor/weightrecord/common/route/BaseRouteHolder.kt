package com.calmedor.weightrecord.common.route

import org.greenrobot.eventbus.EventBus

/**
 * A route event: start(), open() and navigate() each post this holder on the EventBus, where the
 * screen that hears its class acts on it.
 */
open class BaseRouteHolder {

    fun start() {
        EventBus.getDefault().post(this)
    }

    fun open() {
        EventBus.getDefault().post(this)
    }

    fun navigate() {
        EventBus.getDefault().post(this)
    }
}
