package com.calmedor.weightrecord.util

import com.calmedor.weightrecord.common.UserConfigHelper

/**
 * The server's switch of the coach (trainer plan) features, from the online config: open when it
 * shows the coach service (showCoachMiniProgram = 1).
 */
object FeatureGateUtil {

    @JvmStatic
    fun isOpen(): Boolean = UserConfigHelper.getInstance().appOnlineConfig?.showCoachMiniProgram == 1
}
