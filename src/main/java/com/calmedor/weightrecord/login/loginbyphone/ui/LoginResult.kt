package com.calmedor.weightrecord.login.loginbyphone.ui

import com.calmedor.weightrecord.db.UserBaseModel

/**
 * Authentication result : success (user details) or error message.
 */
data class LoginResult(
    val success: UserBaseModel? = null,
    val error: String? = null
)
