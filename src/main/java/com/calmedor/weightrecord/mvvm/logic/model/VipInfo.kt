/*
 * Serializable VIP record whose status, type and expiry feed one derived check, isLongTerm, which
 * separates long-term members from the rest.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.calmedor.weightrecord.util.DateUtils
import java.io.Serializable
import java.util.Date

class VipInfo : Serializable {
    var defVipLandingPage: String? = null

    var lastSpecialFlag: Int? = null

    var permissionStatus: PermissionStatus? = null
    var serverTime: Int? = null

    var surplusSeconds: Int? = null
    var tenantName: String? = null
    var userId: Int? = null

    var status = 0
    var vipChannel: Int? = null
    var vipExpireTime: Long? = null

    var vipType: Int? = null

    /**
     * 是否为长期会员：会员类型为 2 或 3，或距到期不少于 45 天
     */
    val isLongTerm: Boolean
        get() {

            // Only STATUS_VIP (0) can qualify; STATUS_INVALID_VIP and STATUS_NORMAL always give
            // false.
            if (status == STATUS_VIP) {
                // vipExpireTime is in seconds; a null expiry falls back to the current second, so
                // the span is about zero days.
                val days = DateUtils.daysBetween(Date(), Date(1000 * if (vipExpireTime == null) System.currentTimeMillis() / 1000 else vipExpireTime!!))
                // Example: vipType 1 expiring in 50 days is long-term, in 30 days it is not; types
                // 2 and 3 always are.
                if (vipType == 2 || vipType == 3 || days >= 45) {
                    return true
                }
            }
            return false
        }

    companion object {
        const val STATUS_VIP = 0
        const val STATUS_INVALID_VIP = 2
        const val STATUS_NORMAL = 3
    }
}
