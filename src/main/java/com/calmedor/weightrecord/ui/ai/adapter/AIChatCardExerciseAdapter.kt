/*
 * Renders a sign card's exercise entries as rows showing the name, the formatted count plus unit,
 * and the calories. The food image slot is hidden because the row layout is shared with the food
 * adapter. setExerciseData stores the arrow flag before it replaces the data, so every row in the
 * new batch binds with that flag.
 */
package com.calmedor.weightrecord.ui.ai.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.util.ColorUtils

class AIChatCardExerciseAdapter : BaseQuickAdapter<SignCard.UserSignCardExercise, BaseViewHolder>(R.layout.item_ai_chat_card_food_exercise, mutableListOf()) {
    private var showArrow = true
    override fun convert(holder: BaseViewHolder, item: SignCard.UserSignCardExercise) {
        // A null calory falls back to the app's no-calorie string rather than producing the text
        // "null千卡".
        val kaldesc = if (item.calory != null) {
            "${item.calory}千卡"
        } else {
            mContext.getString(R.string.app_calorie_no)
        }
        val desc = NumberFormatter.format(item.count.toString()) + item.unit
        holder.setGone(R.id.view_divider, holder.bindingAdapterPosition > 0)
                .setGone(R.id.iv_food, false)
                .setText(R.id.tv_name, item.exerciseName)
                .setText(R.id.tv_desc, desc)
                .setText(R.id.tv_calorie, kaldesc)
                .setGone(R.id.iv_arrow, showArrow)
    }

    fun setExerciseData(list: List<SignCard.UserSignCardExercise>, showArrow: Boolean) {
        this.showArrow = showArrow
        setNewData(list)
    }
}
