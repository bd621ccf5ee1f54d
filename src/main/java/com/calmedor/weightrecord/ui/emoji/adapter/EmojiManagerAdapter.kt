/*
 * Management list adapter that outlines the row matching a selected bean and toggles that row's
 * use button. The match is decided per row through isCurrentEmoji. A limit-free selection whose
 * free period is no longer valid moves the outline to the default emoji instead.
 */
package com.calmedor.weightrecord.ui.emoji.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.ui.emoji.adapter.holder.EmojiInfoHolder
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.component.ViewUtil

class EmojiManagerAdapter(data: ArrayList<EmojiSettingBean>) :
    EmojiContentAdapter(R.layout.item_emoji_manager, data) {
    private val basicButtonColor = SkinThemeManager.holder.theme().getSkinColor("COMMON_NEW_BASIC_BUTTON")

    /**
     * Rows are matched by isCurrentEmoji, not by reference. A null value still goes through
     * isCurrentEmoji.
     */
    private var selectedBean: EmojiSettingBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedBean(bean: EmojiSettingBean?) {
        selectedBean = bean
        // There is no equality check here, so passing the same bean again still redraws every row
        // when data is non-empty.
        if (data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: EmojiSettingBean?) {
        super.convert(helper, item)
        val rclContent = helper.getView<RoundConstraintLayout>(R.id.rcl_emoji_content)
        val rclUse = helper.getView<RoundLinearLayout>(R.id.rcl_emoji_use)
        rclUse.setSolidColor(basicButtonColor)

        EmojiInfoHolder(helper.itemView, bean = item)

        // Worked case: if selectedBean is limit-free and EmojiTools.isFreeValid rejects it, only
        // the default-emoji row is outlined. If selectedBean is null or still valid,
        // isCurrentEmoji(selectedBean) decides.
        item?.apply {
            // 限免表情失效时，以默认表情作为当前选中
            val isSelected = selectedBean?.let { bean ->
                if (bean.isLimitFree() && !EmojiTools.isFreeValid(bean)) isDefEmoji()
                else isCurrentEmoji(selectedBean)
            } ?: isCurrentEmoji(selectedBean)

            if (isSelected) {
                // 选中的时候包边
                rclContent.setStroke(basicButtonColor, ViewUtil.dpToPx(2f))
            } else {
                // 恢复无边框
                rclContent.setStroke(0, 0)
            }

            // The use button's visibility follows the same isSelected flag as the border.
            helper.setGone(R.id.rcl_emoji_use, isSelected)
        }
    }
}
