/*
 * Reads the fasting switch from the current user's stored setting; without a stored setting,
 * fasting counts as enabled.
 */
package com.calmedor.weightrecord.ui.fasting.config

import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager

/**
 * 轻断食功能的开关（用户在断食设置里关闭后，首页卡片和断食页都不再显示）
 */
object FastingConfig {

    fun isEnabled(): Boolean {
        val setting = SettingDao.getFastingSetting(UserAccountManager.getInstance().userId)
        // Only an explicit false disables it.
        return setting?.isOpenFasting() != false
    }

    fun isFastingOpen(): Boolean = isEnabled()
}
