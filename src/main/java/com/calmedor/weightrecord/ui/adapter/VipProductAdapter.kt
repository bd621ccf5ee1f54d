/*
 * Binds each VipProduct to one card of item_vip_card_layout. It fills in the price and label
 * texts, strikes through the original price, and picks the card's fill and border from the item's
 * selected value.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout

class VipProductAdapter :
    BaseQuickAdapter<VipProduct, BaseViewHolder>(R.layout.item_vip_card_layout) {

    override fun convert(helper: BaseViewHolder, item: VipProduct) {
        // Missing values still render: a null price shows "¥__", the original-price view's
        // visibility follows whether originalPrice is non-null, and the discount block's
        // visibility follows whether discountInfo is non-empty.
        helper.setText(R.id.tv_vip_discount, item.discountInfo ?: "")
            .setGone(R.id.rl_discount, !item.discountInfo.isNullOrEmpty())
            .setText(R.id.tv_days, item.title ?: "")
            .setText(R.id.tv_dis_price, "¥${item.price?.toInt() ?: "__"}")
            .setVisible(R.id.tv_origin_price, item.originalPrice != null)
            .setText(R.id.tv_origin_price, "¥${item.originalPrice?.toInt() ?: "__"}")
            .setText(R.id.tv_average_price, item.averageDesc ?: "")

        // Assigning flags replaces every other paint flag, including anti-aliasing, so the next
        // line turns it back on.
        helper.getView<TextView>(R.id.tv_origin_price).paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper.getView<TextView>(R.id.tv_origin_price).paint?.isAntiAlias = true

        (helper.getView<RoundConstraintLayout>(R.id.rl_root)).apply {
            // Only a selected value of 2 gets the style with stroke width 0; every other value
            // gets a 2dp stroke.
            if (item.selected == 2) {
                this.setStyle(Color.parseColor("#FFF4F4F4"), Color.TRANSPARENT, 0, false)
            } else {
                this.setStyle(Color.parseColor("#FFFAF5E9"), Color.parseColor("#FFE8CF95"), DensityUtil.dpToPx(2f), false)
            }
        }
    }
}
