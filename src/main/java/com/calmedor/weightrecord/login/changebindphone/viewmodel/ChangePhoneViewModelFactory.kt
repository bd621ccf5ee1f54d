/*
 * Builds the view models for the phone-binding screens without constructor arguments and throws
 * IllegalArgumentException for any class it does not handle.
 */
package com.calmedor.weightrecord.login.changebindphone.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChangePhoneViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself returns
            // a ChangePhoneViewModel.
            modelClass.isAssignableFrom(ChangePhoneViewModel::class.java) -> {
                ChangePhoneViewModel() as T
            }
            modelClass.isAssignableFrom(BindPhoneViewModel::class.java) -> {
                BindPhoneViewModel() as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
