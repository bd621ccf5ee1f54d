/*
 * Sets a sticker set's badges once, at construction. The VIP badge shows only for a VIP set that
 * is not currently free, and the optional spare-day text shows only while the set's limited-free
 * period is valid.
 */
package com.calmedor.weightrecord.ui.emoji.adapter.holder

import android.view.View
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import java.util.Date

/**
 * 表情套装的标记：会员专属角标，限免表情在免费期内显示剩余天数
 */
class EmojiInfoHolder(view: View, spareDayView: TextView? = null, bean: EmojiSettingBean?) {

    init {
        // limitFree can be true only with a non-null bean, which is why bean!! below holds.
        val limitFree = bean != null && bean.isLimitFree() && EmojiTools.isFreeValid(bean)
        view.findViewById<View>(R.integer.idc_iv_vip)?.visibility =
            if (bean != null && bean.isVipEmoji() && !limitFree) View.VISIBLE else View.GONE
        spareDayView?.apply {
            if (limitFree) {
                visibility = View.VISIBLE
                text = "限免剩余${spareDays(bean!!)}天"
            } else {
                visibility = View.GONE
            }
        }
    }

    /** 免费期最后一天为开始那天之后的第 freeDay 天；还没开始用时为 freeDay 天 */
    private fun spareDays(bean: EmojiSettingBean): Int {
        val startTime = SpUtils.getLimitFreeStartTime(bean)
        if (startTime <= 0) return bean.freeDay
        val passed = DateUtils.daysBetween(Date(startTime * 1000), Date())
        // Start time is stored in seconds. With freeDay 7 this gives 8 on the start day (passed 0)
        // and 5 after 3 days, and from day 7 on it stays at 1.
        return (bean.freeDay + 1 - passed).coerceAtLeast(1)
    }
}
