package com.calmedor.weightrecord.util

import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.UserAccountManager

/**
 * How a user is shown: the social-account avatar and name first, then the app's own avatar and
 * nickname, then the account name.
 */
object UserDisplayHelper {

    @JvmStatic
    fun getAvatarUrl(user: UserBaseModel?): String? =
        user?.socialAvatar?.takeIf { it.isNotEmpty() } ?: user?.avatarUrl

    @JvmStatic
    fun avatarUrl(user: UserBaseModel?) = getAvatarUrl(user)

    @JvmStatic
    fun avatarOf(user: UserBaseModel?) = getAvatarUrl(user)

    @JvmStatic
    fun getAvatar(user: UserBaseModel?) = getAvatarUrl(user)

    @JvmStatic
    fun getUserAvatar(user: UserBaseModel?) = getAvatarUrl(user)

    @JvmStatic
    fun getNickName(user: UserBaseModel?): String =
        listOf(user?.socialName, user?.nickName, user?.userName).firstOrNull { !it.isNullOrEmpty() } ?: ""

    @JvmStatic
    fun displayName(user: UserBaseModel?) = getNickName(user)

    @JvmStatic
    fun getDisplayName(user: UserBaseModel?) = getNickName(user)

    @JvmStatic
    fun getName(user: UserBaseModel?) = getNickName(user)

    @JvmStatic
    fun getUserName(user: UserBaseModel?) = getNickName(user)

    /** A name that may be missing, as text. */
    @JvmStatic
    fun getDisplayName(name: String?): String = name ?: ""

    @JvmStatic
    fun formatNickName(name: String?) = getDisplayName(name)

    @JvmStatic
    fun getCurrentUserName(): String = getNickName(UserAccountManager.getInstance().currentUser)
}
