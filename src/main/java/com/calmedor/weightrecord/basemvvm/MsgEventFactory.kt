/*
 * A private function object whose every invocation builds a new EventLiveData carrying ApiError
 * values.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ApiError
import com.calmedor.weightrecord.common.route.EventLiveData

private object MsgEventFactory : (() -> EventLiveData<ApiError>) {
    override fun invoke(): EventLiveData<ApiError> {
        return EventLiveData()
    }
}
