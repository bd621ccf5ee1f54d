/*
 * Binds one body girth record per row of a horizontal table, showing each measurement or "--" when
 * it is missing, plus the record date. It also highlights at most one selected row.
 * setSelectedPosition sends Boolean payloads, and convertPayloads uses them to repaint only the
 * row background instead of rebinding the whole row.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.DateUtil

class BodyHorizontalExcelAdapter(list: List<BodyGirth>) :
    BaseQuickAdapter<BodyGirth, BaseViewHolder>(
        R.layout.item_body_horizontal_excel,
        list
    ) {

    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1

    /**
     * Starts as the current skin's color and is used only to tint the selected row.
     */
    private var skinColor: Int = SkinManager.getInstance(mContext).currentSkin.skinColor
    override fun convert(helper: BaseViewHolder, item: BodyGirth?) {
        // The item and its datenum must be non-null, because the date is read through !!; the
        // girth fields may be null.
        helper.setText(R.id.tv_bust, item?.bust?.toString()?:"--")
            .setText(R.id.tv_waist, item?.waist?.toString()?:"--")
            .setText(R.id.tv_hip_line, item?.hipline?.toString()?:"--")
            .setText(R.id.tv_upper_girth, item?.upperGirth?.toString()?:"--")
            .setText(R.id.tv_thigh_girth, item?.thighGirth?.toString()?:"--")
            .setText(R.id.tv_calf_girth, item?.calfGirth?.toString()?:"--")
            .setText(R.id.tv_date, DateUtil.formatSlashMonthDay( item!!.datenum!!))

        // A selected row gets the skin's RGB with alpha 0x1f, so skin 0xFF4CAF50 gives 0x1F4CAF50.
        // Other rows get 0xFFFFFF, whose alpha byte is zero, so they are transparent.
        helper.setBackgroundColor(R.id.root, if (helper.adapterPosition == selectedPosition) 0x1f000000 or (0xFFFFFF and skinColor) else 0xFFFFFF)
        helper.addOnClickListener(R.id.root)

    }

    override fun convertPayloads(helper: BaseViewHolder, item: BodyGirth?, payloads: MutableList<Any>) {
        if (payloads.size > 0) {
            val isSick = payloads[0] as Boolean
            // 选中时为半透明皮肤色，否则为透明
            helper.setBackgroundColor(R.id.root, if(isSick)0x1f000000 or (0xFFFFFF and skinColor) else 0xFFFFFF)
        }
    }

    /**
     * 这里传位置，表明要取消原来的位置，换成新的位置
     * @param position
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition != -1){
            // Reselecting the current row does nothing. Otherwise the old row gets a false payload
            // to clear its tint before the new row gets true.
            if (selectedPosition == position) return else notifyItemChanged(selectedPosition, false)
        }
        if (position != -1){
            notifyItemChanged(position, true)
        }
        selectedPosition = position
    }

    /**
     * Only stores the color; rows already drawn keep the old tint until they are rebound.
     */
    fun setSkinColor(skinColor: Int) {
        this.skinColor = skinColor
    }

    fun getSkinColor4(): Int = this.skinColor
}
