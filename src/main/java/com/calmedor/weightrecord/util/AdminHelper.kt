package com.calmedor.weightrecord.util

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.login.UserAccountManager

/**
 * Whether the signed-in user administers an organisation (the adminFlag of the organisation info
 * kept on the user, as the group list reads it): admins get the food-picture tools.
 */
object AdminHelper {

    @JvmStatic
    fun isAdmin(): Boolean {
        val json = UserAccountManager.getInstance().currentUser?.tenantUserVO
        if (json.isNullOrEmpty()) return false
        return try {
            JSON.parseObject(json, OrganInfo::class.java)?.adminFlag == 1
        } catch (e: Exception) {
            false
        }
    }
}
