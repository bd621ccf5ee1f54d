package com.calmedor.weightrecord.ui.vip

import android.graphics.Color
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.VipAdvertBanner
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import java.util.Date

/**
 * The VIP pages' privilege banners and their leave-page offer. The offer is made at most once a
 * day: the first check of a day answers true and marks the day.
 */
object VipBannerSource {

    private const val KEY_RETAIN_DATE = "KEY_VIP_RETAIN_ADVERT_DATE"

    /**
     * Banner type n shows privilege picture n (ic_vip_privilege_0n) on the VIP colour.
     */
    @JvmStatic
    fun getBanner(bannerType: Int): VipAdvertBanner {
        val context = MainApplication.mContext
        val banner = VipAdvertBanner()
        banner.type = bannerType
        val res = context.resources.getIdentifier("ic_vip_privilege_0$bannerType", "drawable", context.packageName)
        if (res != 0) {
            banner.imageRes = res
        }
        banner.bgColor = Color.parseColor("#FF3A3A4A")
        return banner
    }

    @JvmStatic
    fun isAvailable(): Boolean {
        val today = DateUtil.dateToDateNum(Date())
        if (SpUtils.getInt(KEY_RETAIN_DATE, 0) == today) {
            return false
        }
        SpUtils.putInt(KEY_RETAIN_DATE, today)
        return true
    }

    @JvmStatic
    fun hasRetainAdvert(): Boolean = isAvailable()

    @JvmStatic
    fun shouldShowAdvert(): Boolean = isAvailable()
}
