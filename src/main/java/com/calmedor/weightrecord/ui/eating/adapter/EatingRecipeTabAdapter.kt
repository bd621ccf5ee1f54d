/*
 * Draws a row of string tabs in which the tab at selectedPosition has a tabColor background and
 * white text, and every other tab has a white background and dark text. tabColor starts as the
 * skin theme's BASIC_THEME_COLOR. Changing selectedPosition does not redraw the tabs by itself, so
 * a notify call such as the one in updateTabColor must follow. The class is open so that
 * subclasses can change the label text after this binding.
 */
package com.calmedor.weightrecord.ui.eating.adapter

import android.annotation.SuppressLint

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

open class EatingRecipeTabAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_eating_recipe_detail_tab) {
    var selectedPosition: Int = 0
    protected var tabColor: Int = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")

    override fun convert(helper: BaseViewHolder, item: String) {
        //圆角 颜色处理
        val llRecipeBg = helper.getView<RoundLinearLayout>(R.id.rll_content)
        llRecipeBg.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
        // The selected state is found by comparing selectedPosition with the holder's
        // bindingAdapterPosition.
        llRecipeBg.setSolidColor(if (selectedPosition == helper.bindingAdapterPosition) tabColor else ContextCompat.getColor(
            mContext,
            R.color.white
        ))

        helper
            .setText(R.id.tv_recipe_day, item)
            .setTextColor(
                R.id.tv_recipe_day,
                ContextCompat.getColor(
                    mContext,
                    if (selectedPosition == helper.bindingAdapterPosition) {
                        R.color.white
                    } else R.color.color_333333
                )
            )
    }

    fun setTabs(
        tabs: MutableList<String>,
        tabColor: Int?
    ) {
        // Selection goes back to the first tab and the color is applied before the new labels
        // replace the data.
        selectedPosition = 0
        updateTabColor(tabColor)
        setNewData(tabs)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTabColor(tabColor: Int?) {
        // A null color keeps the current tabColor, but every tab is still redrawn.
        tabColor?.let {
            this.tabColor = it
        }
        notifyDataSetChanged()
    }
}
