/*
 * ViewModelProvider asks this factory for a model class, and only LoginViewModel or a supertype of
 * it gets a new instance.
 */
package com.calmedor.weightrecord.login.loginbyphone.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

/**
 * Builds the login screen's LoginViewModel over the app's Repository.
 */
class LoginViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(Repository) as T
        }
        // Any other class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
