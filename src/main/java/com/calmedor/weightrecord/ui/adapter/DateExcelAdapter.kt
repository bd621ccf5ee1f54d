/*
 * Lists `BodyGirth` records as slash-formatted month and day, and highlights one selected row in a
 * translucent skin color. `setSelectedPosition` sends Boolean payloads so that `convertPayloads`
 * recolors only the old and new rows, while `convert` handles full binds.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.DateUtil

class DateExcelAdapter(list: List<BodyGirth>) : BaseQuickAdapter<BodyGirth, BaseViewHolder>(R.layout.item_date_excel, list) {



    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1
    var skinColor = SkinManager.getInstance(mContext).currentSkin.skinColor
    override fun convert(helper: BaseViewHolder, item: BodyGirth?) {
        helper.setText(R.id.tv_time, DateUtil.formatSlashMonthDay(item!!.datenum!!))
        helper.addOnClickListener(R.id.root)
        val selected = selectedPosition != -1 && helper.adapterPosition == selectedPosition
        // Keeps the skin color's RGB under alpha 0x1f, so 0xFF3366CC becomes 0x1F3366CC;
        // unselected rows are fully transparent.
        helper.setBackgroundColor(R.id.root, if (selected) (0x1f shl 24) or (skinColor and 0x00ffffff) else 0x00ffffff)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: BodyGirth?, payloads: MutableList<Any>) {
        if (payloads.size > 0) {

            val selected = payloads[0] as Boolean

            helper.setBackgroundColor(R.id.root, if (selected) (0x1f shl 24) or (skinColor and 0x00ffffff) else 0x00ffffff)

        }

    }
    public fun setSelectedPosition(position: Int) {


        // Re-selecting the current row returns early; passing -1 only clears the old highlight.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                return
            } else {
                notifyItemChanged(selectedPosition, false)
            }
        }
        if (position != -1) {
            notifyItemChanged(position, true)
        }
        selectedPosition = position
    }
}
