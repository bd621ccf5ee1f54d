package com.calmedor.weightrecord.ui.vip.track

import com.calmedor.weightrecord.common.analytics.AnalyticsTracker

/**
 * Reports that a VIP landing page was shown, with the entry it was opened from.
 */
object VipTrackHelper {

    @JvmStatic
    fun trackVipPageShow(enterFrom: Int, landingPage: String) {
        AnalyticsTracker.trackEvent("vip_page_show", mapOf("enterFrom" to enterFrom.toString(), "page" to landingPage))
    }
}
