/*
 * Shows body girth records as table rows, with "--" for each missing measurement and a tint on the
 * selected row. selectPosition sends Boolean payloads, so only the background is repainted through
 * convertPayloads, while full binds compare against selectedPosition. The skin color is read at
 * construction and can be replaced with setSkinColor; a new color takes effect on the next bind.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.ui.skin.SkinManager

class BodyExcelAdapter(list: List<BodyGirth>) :
    BaseQuickAdapter<BodyGirth, BaseViewHolder>(R.layout.item_body_excel, list) {

    private var selectedPosition = -1 // 当前选中的position
    private var skinColor: Int = SkinManager.getInstance(mContext).currentSkin.skinColor

    override fun convert(helper: BaseViewHolder, item: BodyGirth?) {
        // The highlight keeps the skin color's RGB with alpha 0x1F, e.g. 0xFF3F51B5 becomes
        // 0x1F3F51B5; other rows are transparent.
        helper.setText(R.id.tv_bust, item?.bust?.toString() ?: "--")
            .setText(R.id.tv_waist, item?.waist?.toString() ?: "--")
            .setText(R.id.tv_hip_line, item?.hipline?.toString() ?: "--")
            .setText(R.id.tv_upper_girth, item?.upperGirth?.toString() ?: "--")
            .setText(R.id.tv_thigh_girth, item?.thighGirth?.toString() ?: "--")
            .setText(R.id.tv_calf_girth, item?.calfGirth?.toString() ?: "--")
            .setBackgroundColor(
                R.id.root,
                if (helper.layoutPosition == selectedPosition) skinColor and 0x00FFFFFF or 0x1F000000 else 0x00FFFFFF
            )
    }

    override fun convertPayloads(helper: BaseViewHolder, item: BodyGirth?, payloads: MutableList<Any>) {
        // Only the first payload is read, as the selection state; an empty list leaves the row as
        // it was.
        if (payloads.size > 0) {
            helper.setBackgroundColor(
                R.id.root,
                if (payloads[0] as Boolean) skinColor and 0x00FFFFFF or 0x1F000000 else 0x00FFFFFF
            )
        }
    }

    fun selectPosition(position: Int) {
        // Reselecting the current row returns early; otherwise the old row is cleared and the new
        // one highlighted, and -1 clears the selection without highlighting anything.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                return
            }
            notifyItemChanged(selectedPosition, false)
        }
        if (position != -1) {
            notifyItemChanged(position, true)
        }
        selectedPosition = position
    }

    fun getSkinColor2() = skinColor

    fun setSkinColor(skinColor: Int) {
        this.skinColor = skinColor
    }
}
