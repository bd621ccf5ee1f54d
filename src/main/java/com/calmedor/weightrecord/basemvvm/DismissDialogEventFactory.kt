/*
 * Each invocation of this function object returns a new EventLiveData with Void payloads.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.route.EventLiveData

/**
 * 隐藏Dialog
 */
private object DismissDialogEventFactory : (() -> EventLiveData<Void>) {
    override fun invoke(): EventLiveData<Void> {
        return EventLiveData()
    }
}
