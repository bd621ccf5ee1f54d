/*
 * Renders emoji-bubble setting rows and highlights the one row whose layout position equals an
 * index held in the adapter. Callers move the highlight through setSelectedPosition. It redraws
 * every row, so the old row drops its styling and the new one takes it.
 */
package com.calmedor.weightrecord.ui.dialog.behind.adapter

import android.annotation.SuppressLint

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiBubbleSelectedBean

class EmojiBubbleSettingAdapter :
    BaseQuickAdapter<EmojiBubbleSelectedBean, BaseViewHolder>(R.layout.item_emoji_bubble_setting,ArrayList()) {

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, bean: EmojiBubbleSelectedBean?) {
        val isSelected = selectedPosition == helper.layoutPosition
        if (bean != null) {
            helper.setText(R.id.tv_title, bean.title).setGone(R.id.iv_vip,bean.isVip)
                .setGone(R.id.tv_sub_title, !bean.subtitle.isNullOrEmpty()).setText(R.id.tv_sub_title,bean.subtitle)
                .setTextColor(
                    R.id.tv_title,
                    ContextCompat.getColor(
                        mContext,
                        if (isSelected) R.color.color_6197FF else R.color.color_333333
                    )
                )
                .setGone(R.id.iv_selected, isSelected)
                .setGone(R.id.view_divider, helper.layoutPosition != 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position:Int){
        // Setting the current position again skips a full redraw.
        if (selectedPosition == position) return
        selectedPosition = position
        // With no rows the index is still stored, and it takes effect when rows are bound later.
        if(data.isNotEmpty()){
            notifyDataSetChanged()
        }
    }

}
