/*
 * Supplies AdManager a fixed splash ad position and ignores the dismissal callback entirely.
 */
package com.calmedor.weightrecord.ui.advert

import com.calmedor.weightrecord.util.advert.AdManager

/**
 * 启动广告广告位回调
 */
class SplashAdPositionCallback(private val position: Int) : AdManager.AdLoadCallback {
    override fun getPosition(): Int = position
    override fun onAdDismissed() {
    }
}
