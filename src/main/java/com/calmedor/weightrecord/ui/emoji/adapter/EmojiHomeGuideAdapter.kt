/*
 * Guide list adapter that lets one row be picked by its position and marks it with a 2dp
 * theme-coloured border and a check icon. setSelectedPosition stores the index and redraws the
 * whole list. getSelectedBean reads the data at that index. Every row is also bound to an
 * EmojiInfoHolder, which receives the spare-day text view.
 */
package com.calmedor.weightrecord.ui.emoji.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.ui.emoji.adapter.holder.EmojiInfoHolder
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.component.ViewUtil

class EmojiHomeGuideAdapter(data: ArrayList<EmojiSettingBean>) :
    EmojiContentAdapter(R.layout.item_emoji_guide, data) {
    /**
     * Both theme values are read once, when the adapter is built, so a later theme switch only
     * shows up in a new adapter.
     */
    private val basicButtonColor = SkinThemeManager.holder.theme().getSkinColor("COMMON_NEW_BASIC_BUTTON")
    private val selectedIconRes = SkinThemeManager.holder.theme().getSkinResource("GROUP_DAY_TASK_COM")

    /**
     * -1 means nothing is selected. Any other value must be a valid index into data, or
     * getSelectedBean throws.
     */
    private var selectedPosition = -1

    fun getSelectedBean(): EmojiSettingBean? = if (selectedPosition != -1) data[selectedPosition] else null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // Choosing the same position again returns early and skips a full-list redraw.
        if (selectedPosition == position) return
        selectedPosition = position
        if (data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: EmojiSettingBean?) {
        super.convert(helper, item)
        val rclContent = helper.getView<RoundConstraintLayout>(R.id.rcl_emoji_content)
        val ivSelected = helper.getView<ImageView>(R.id.iv_emoji_selected)

        val tvSpareDay = helper.getView<TextView>(R.id.tv_emoji_spare_day)
        EmojiInfoHolder(helper.itemView, tvSpareDay, item)

        item?.apply {
            // Compared against layoutPosition. For example, after setSelectedPosition(2) only the
            // row at position 2 gets the border and selectedIconRes, and every other row gets
            // stroke 0 and the unselected icon.
            if (selectedPosition == helper.layoutPosition) {
                // 选中的时候包边并显示勾选图标
                rclContent.setStroke(basicButtonColor, ViewUtil.dpToPx(2f))
                ivSelected.setImageResource(selectedIconRes)
            } else {
                // 恢复图标及无边框
                rclContent.setStroke(0, 0)
                ivSelected.setImageResource(R.drawable.ic_group_task_unselected)
            }
        }
    }
}
