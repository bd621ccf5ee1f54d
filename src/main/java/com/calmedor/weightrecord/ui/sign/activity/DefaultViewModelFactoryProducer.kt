package com.calmedor.weightrecord.ui.sign.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Reads the factory on every call rather than capturing it once.
 */
class DefaultViewModelFactoryProducer(private val viewModels: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return viewModels.defaultViewModelProviderFactory
    }
}
