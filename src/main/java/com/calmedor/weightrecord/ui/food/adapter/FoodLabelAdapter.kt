/*
 * Binds each food light label into a list row, colouring it by whether the label's avail value
 * marks it as good or bad. The two colour resources can be swapped through the constructor, and
 * the row's rounded background reuses the text colour at low alpha.
 */
package com.calmedor.weightrecord.ui.food.adapter

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ColorUtils

class FoodLabelAdapter(@ColorRes
                       var goodColor: Int = R.color.color_61C882,
                       @ColorRes var badColor: Int = R.color.color_F95D51
) : BaseQuickAdapter<SingleFoodDetail.LightLabel, BaseViewHolder>(R.layout.item_food_detail_label) {
    override fun convert(helper: BaseViewHolder, item: SingleFoodDetail.LightLabel) {
        // Only avail == 1 picks goodColor; 0, null-like codes or any other number fall to
        // badColor. The resource id is resolved to an ARGB int against the row's context.
        val color = ContextCompat.getColor(helper.itemView.context, if (item.avail == 1) {
            goodColor
        } else {
            badColor
        })

        helper.setTextColor(R.id.tv_food_label, color)
                .setText(R.id.tv_food_label, item.label)

        // The fill is the same resolved colour at alpha 0.1, so text and background change
        // together whenever avail changes.
        helper.getView<RoundLinearLayout>(R.id.rll_food_label).setSolidColor(ColorUtils.withAlpha(0.1f,color))
    }
}
