/*
 * Each call of this function object yields a new EventLiveData carrying String values.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.route.EventLiveData

/**
 * 显示Dialog
 */
private object ShowDialogEventFactory : (()-> EventLiveData<String>) {
    override fun invoke(): EventLiveData<String> {
        return EventLiveData()
    }
}
