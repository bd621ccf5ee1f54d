package com.calmedor.weightrecord.common.route

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off UI events of a view model (show or hide the loading dialog, a toast, an
 * error message).
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /**
     * Delivers only events set after the observer subscribed. The observer takes T? because call()
     * sends null, as LiveData's own observe allows.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        val startVersion = version
        super.observe(owner, Observer<T> { if (version > startVersion) observer.onChanged(it) })
    }

    /**
     * Signals an event that carries no value.
     */
    fun call() {
        postValue(null)
    }
}
