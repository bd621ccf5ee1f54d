/*
 * Shows process types as selectable chips with their counts, in a colour read from the skin once
 * at construction. Toggling or clearing flips the beans' checked flags and notifies with payload
 * 1. That routes the refresh to convertPayloads, which only restyles the chip background.
 * checkedItemTypes then joins the itemType values of the checked beans into a comma-separated
 * string.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ProcessTypeBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

class SlimTypeAdapter : BaseQuickAdapter<ProcessTypeBean, BaseViewHolder>(R.layout.item_slim_type_layout) {
    var selectedColor = SkinThemeManager.getLazyInstance().getColor("SLIM_TYPE_COLOR")
    fun toggleChecked(position: Int) {
        // position must be a valid index into the data, or getData()[position] throws.
        val item = getData()[position]
        item.checked = !item.checked
        notifyItemChanged(position, 1)
    }

    fun clearChecked() {
        for (item in getData()) {
            if (item.checked) {
                item.checked = false
            }
        }
        // Every row is notified, even when nothing was checked.
        notifyItemRangeChanged(0, itemCount, 1)
    }

    override fun convert(helper: BaseViewHolder, item: ProcessTypeBean) {
        helper.getView<RoundLinearLayout>(R.id.rl_root)
                .setStyle(if (item.checked) Color.WHITE else 0, selectedColor, ViewUtil.dpToPx(1.0f), false)
        helper.setText(R.id.tv_type, item.typeName + " " + item.count)
        helper.setTextColor(R.id.tv_type, selectedColor)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ProcessTypeBean?, payloads: List<Any>) {
        val view = helper.getView<RoundLinearLayout>(R.id.rl_root)
        view.setStyle(if (item!!.checked) Color.WHITE else 0, selectedColor, ViewUtil.dpToPx(1.0f), false)
    }

    /**
     * Checked itemTypes 2 and 5 give "2,5". An empty list or a list with nothing checked gives
     * null.
     */
    val checkedItemTypes: String?
        get() {
            val checkSb = StringBuilder()
            if (getData().size > 0) {
                var hasChecked = false
                for (bean in getData()) {
                    if (bean.checked) {
                        checkSb.append(bean.itemType)
                        checkSb.append(",")
                        hasChecked = true
                    }
                }
                if (hasChecked) {
                    // Cutting at the last comma drops the trailing separator.
                    return checkSb.substring(0, checkSb.lastIndexOf(","))
                }
            }
            return null
        }
}
