/*
 * Binds one row per VIP order, showing its status, product name and purchase time. The time row is
 * visible only when purchaseTime is present.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipOrderHistory
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.util.DateUtils
import java.text.SimpleDateFormat

class VipHistoryAdapter : BaseQuickAdapter<VipOrderHistory, BaseViewHolder>(R.layout.item_vip_order_layout) {

    override fun convert(helper: BaseViewHolder, item: VipOrderHistory) {
        helper.setText(R.id.tv_status, item.statusDesc)
            .setText(R.id.tv_name, item.productName)
            .setVisible(R.id.tv_buy_time, item.purchaseTime != null)
        item.purchaseTime?.let {
            // purchaseTime is multiplied by 1000, so it is treated as seconds and turned into
            // milliseconds before formatting. A new SimpleDateFormat is built on each bind.
            helper.setText(R.id.tv_buy_time, "开通时间：${DateUtils.formatTime(it * 1000L, SimpleDateFormat(EnumDateFormatter.DATE_TIME_STR.formatter))}")
        }
    }
}
