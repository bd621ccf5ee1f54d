package com.calmedor.weightrecord.ui.sign.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val viewModels: ComponentActivity) :
    () -> ViewModelStore {
    /**
     * Returns the activity's own store, so view models are scoped to it.
     */
    override fun invoke(): ViewModelStore {
        return viewModels.viewModelStore
    }
}
