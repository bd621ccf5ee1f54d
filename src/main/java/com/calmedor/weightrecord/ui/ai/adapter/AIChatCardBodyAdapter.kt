/*
 * Binds one row per recognized body girth measurement into a chat card list. Each item's bodyType
 * is resolved through BodyGirthEnum to an icon and title, the icon is tinted with the skin theme
 * color, and the value is shown in centimetres. setBodyData replaces the whole list at once.
 */
package com.calmedor.weightrecord.ui.ai.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BodyGirthEnum
import com.calmedor.weightrecord.common.bean.RecognitionBodyMeasure
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

class AIChatCardBodyAdapter : BaseQuickAdapter<RecognitionBodyMeasure, BaseViewHolder>(R.layout.item_ai_chat_card_body, mutableListOf()) {
    /**
     * Read once when the adapter is built, so rows keep this color even if the theme changes
     * afterwards.
     */
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
    private var showArrow = true
    override fun convert(holder: BaseViewHolder, item: RecognitionBodyMeasure) {
        val measure = BodyGirthEnum.Companion.fromType(item.bodyType)

        val ivBody = holder.getView<ImageView>(R.id.iv_body)
        ivBody.setColorFilter(themeColor)
        // The divider is visible only on rows after the first: position 0 hides it, while
        // positions 1, 2 and so on show it.
        holder.setGone(R.id.view_divider, holder.bindingAdapterPosition > 0)
                .setImageResource(R.id.iv_body, measure.img)
                .setText(R.id.tv_body, measure.title)
                .setText(R.id.tv_body_num, "${item.value} cm")
    }

    fun setBodyData(list: List<RecognitionBodyMeasure>) {
        setNewData(list)
    }
}
