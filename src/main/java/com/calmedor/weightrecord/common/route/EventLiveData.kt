package com.calmedor.weightrecord.common.route

import androidx.lifecycle.MutableLiveData

/**
 * LiveData for one-off UI events of a view model (show or hide the loading dialog, a toast, an
 * error message).
 */
class EventLiveData<T> : MutableLiveData<T>() {

    /**
     * Signals an event that carries no value.
     */
    fun call() {
        postValue(null)
    }
}
