package com.calmedor.weightrecord.login.loginbyphone.ui

/**
 * Data validation state of the login form.
 */
data class LoginFormState(
    val showToast: Boolean = false,
    val phoneNumError: Int? = null,
    val phoneCodeError: Int? = null,
    val isDataValid: Boolean = false
)
