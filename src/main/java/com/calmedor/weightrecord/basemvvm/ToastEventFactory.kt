/*
 * Each invocation returns a freshly constructed EventLiveData whose values are Strings.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.route.EventLiveData

private object ToastEventFactory : (() -> EventLiveData<String>) {
    override fun invoke(): EventLiveData<String> {
        return EventLiveData()
    }
}
