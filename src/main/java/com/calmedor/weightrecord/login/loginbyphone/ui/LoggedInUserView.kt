package com.calmedor.weightrecord.login.loginbyphone.ui

/**
 * User details post authentication that is exposed to the UI
 */
data class LoggedInUserView(
    val displayName: String
)
