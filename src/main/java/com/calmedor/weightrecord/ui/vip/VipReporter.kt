package com.calmedor.weightrecord.ui.vip

import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity

/**
 * Opens the payment page for an offered product (a discount banner or dialog) and reports which
 * advert led there. Paying itself stays with the payment page.
 */
object VipReporter {

    @JvmStatic
    fun openVip(product: VipProduct, enterFrom: Int, adId: String?) {
        val activity = UiManager.getInstance().topActivity ?: return
        AnalyticsTracker.trackEvent("vip_advert_open", mapOf("enterFrom" to enterFrom.toString(), "adId" to (adId ?: "")))
        val bean = VipPayBean()
        bean.productId = product.productId
        bean.price = (product.price ?: product.originalPrice)?.toString()
        bean.enterFrom = enterFrom
        PersonalVipPayActivity.start(activity, bean, "vip_advert")
    }
}
