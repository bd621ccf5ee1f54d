/*
 * Posts SignStatusEvent(5) on EventBus for every value a user-info update emits.
 */
package com.calmedor.weightrecord.flutter

import com.calmedor.weightrecord.common.EventModels
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.EventBus

class UserInfoObserver : DisposableObserver<Boolean>() {

    override fun onNext(value: Boolean) {
        // Posted whether the value is true or false; errors and completion are ignored.
        EventBus.getDefault().post(EventModels.SignStatusEvent(5))
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}
