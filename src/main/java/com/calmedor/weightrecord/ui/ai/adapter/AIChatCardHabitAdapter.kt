/*
 * Renders habit entries in a chat card as a HabitIconView icon, a name, and a value whose suffix
 * depends on the habit setting type. When a setting bean is present it drives the icon; otherwise
 * the icon receives only the name.
 */
package com.calmedor.weightrecord.ui.ai.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.HabitCardItem
import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.ui.widget.habit.HabitIconView

class AIChatCardHabitAdapter : BaseQuickAdapter<HabitCardItem, BaseViewHolder>(R.layout.item_ai_chat_card_habit, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: HabitCardItem) {
        val hiView = holder.getView<HabitIconView>(R.id.hi_view)
        hiView.setTextSize(18f)
        val settingBean = item.userHabitSettingBean
        if (settingBean != null) {
            hiView.setHabitSettingBean(settingBean)
        } else {
            item.name?.let {
                hiView.setHabitName(it)
            }
        }
        holder.setGone(R.id.view_divider, holder.bindingAdapterPosition > 0)
                .setText(R.id.tv_habit, item.name?.let { NumberFormatter.format(it.toString()) })
        // The type comes only from the setting bean, so a null bean gives a null type and falls
        // through to the generic branches. For example, type 1 with value 250 shows "250 ml", type
        // 6 or 7 shows the bare value, and any other non-empty value such as 3 shows "3 次". An
        // empty value clears the text, so a recycled row does not keep an old number.
        val type = settingBean?.type
        if (type == 1) {
            holder.setText(R.id.tv_habit_num, "${item.value} ml")
        } else if (type == 6 || type == 7) {
            holder.setText(R.id.tv_habit_num, item.value.toString())
        } else if (!item.value.isNullOrEmpty()) {
            holder.setText(R.id.tv_habit_num, "${item.value} 次")
        } else {
            holder.setText(R.id.tv_habit_num, "")
        }
    }

    fun setHabitData(list: List<HabitCardItem>) {
        setNewData(list)
    }
}
