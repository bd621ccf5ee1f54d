/*
 * Adapter for a row of VIP privileges in which one position is highlighted. The item at
 * selectedPosition shows its selectedIcon with color_D7BA7A text. Every other item shows its
 * unselectedIcon with color_50_333333 text. updateSelectedPosition moves the highlight and rebinds
 * the whole list, and does nothing when the position has not changed.
 */
package com.calmedor.weightrecord.ui.adapter

import android.annotation.SuppressLint

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipPrivilege

class VipPrivilegeAdapter :
    BaseQuickAdapter<VipPrivilege, BaseViewHolder>(R.layout.item_vip_privilege) {
    /**
     * Starts at 0, so the first position is highlighted until this is changed.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: VipPrivilege) {
        val selected = helper.layoutPosition == this.selectedPosition
        val icon = if (selected) {
            item.selectedIcon
        } else {
            item.unselectedIcon
        }
        // The chosen icon is force-unwrapped, so an item missing the icon for its current state
        // throws here.
        helper.setImageResource(R.id.iv_vip_privilege, icon!!)
            .setText(R.id.tv_vip_privilege, item.name)
            .setTextColor(
                R.id.tv_vip_privilege,
                if (selected) {
                    ContextCompat.getColor(helper.itemView.context, R.color.color_D7BA7A)
                } else {
                    ContextCompat.getColor(helper.itemView.context, R.color.color_50_333333)
                }
            )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedPosition(position: Int) {
        if (selectedPosition != position) {
            selectedPosition = position
            // Both the old and the new highlighted rows need rebinding, so the whole list is
            // refreshed.
            notifyDataSetChanged()
        }
    }
}
