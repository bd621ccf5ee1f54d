/*
 * Lists AI app functions, each as an icon and a title. isMax chooses both the item layout and the
 * icon set. loadFuncData pairs each entry of the ai_app_func string array with the icon at the
 * same index and replaces the list.
 */
package com.calmedor.weightrecord.ui.ai.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIAppFuncData

class AIAppFuncAdapter(
    var isMax:Boolean = false
): BaseQuickAdapter<AIAppFuncData, BaseViewHolder>(
    if (isMax) R.layout.item_ai_app_func_max else R.layout.item_ai_app_func, mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: AIAppFuncData) {
        // A null icon falls back to the default weight icon.
        helper.setImageResource(R.id.iv_ai_app_func, (item.icon ?: R.drawable.ic_app_func_weight))
            .setText(R.id.tv_ai_app_func, item.title)
    }

    fun loadFuncData(){
        // Each list has seven icons in the order of the string array. An array with more than
        // seven entries would go past the end of ids in mapIndexed.
        val ids = if (isMax) listOf(
            R.drawable.ic_app_func_weight_max,
            R.drawable.ic_app_func_food_max,
            R.drawable.ic_app_func_exercise_max,
            R.drawable.ic_app_func_post_max,
            R.drawable.ic_app_func_habit_max,
            R.drawable.ic_app_func_body_max,
            R.drawable.ic_app_func_contrast_max,
        ) else listOf(
            R.drawable.ic_app_func_weight,
            R.drawable.ic_app_func_food,
            R.drawable.ic_app_func_exercise,
            R.drawable.ic_app_func_post,
            R.drawable.ic_app_func_habit,
            R.drawable.ic_app_func_body,
            R.drawable.ic_app_func_contrast,
        )
        val datas = MainApplication.mContext
            .resources.getStringArray(R.array.ai_app_func)
            .mapIndexed { index, item ->
                AIAppFuncData().apply {
                    this.icon = ids[index]
                    this.title = item
                }
            }
        setNewData(datas)
    }

}
