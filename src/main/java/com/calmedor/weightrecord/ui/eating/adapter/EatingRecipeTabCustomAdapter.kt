/*
 * Adds day numbering to the tab adapter: each tab shows "第N天" by position, except the last tab,
 * which keeps its own string. Turning day numbers off shows every raw label instead. It also
 * inserts, appends and removes tabs, and gives a label for the selected tab.
 */
package com.calmedor.weightrecord.ui.eating.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R

class EatingRecipeTabCustomAdapter : EatingRecipeTabAdapter() {
    private var isShowDayNumbers = true

    override fun convert(helper: BaseViewHolder, item: String) {
        super.convert(helper, item)
        // With 4 tabs, position 1 shows "第2天" and position 3 shows its own item text.
        val text = if (helper.bindingAdapterPosition == this.data.size - 1 || !this.isShowDayNumbers) {
            item
        } else {
            "第${helper.bindingAdapterPosition + 1}天"
        }
        helper.setText(R.id.tv_recipe_day, text)
    }

    fun isShowDayNumbers(): Boolean {
        return this.isShowDayNumbers
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowDayNumbers(showDayNumbers: Boolean) {
        // Setting the same value does nothing, and the tabs are redrawn only when there is data.
        if (showDayNumbers == this.isShowDayNumbers) {
            return
        }
        this.isShowDayNumbers = showDayNumbers
        if (this.data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    fun addTabs(position: Int, tabs: MutableList<String>) {
        this.addData(position, tabs)
    }

    fun appendTabs(tabs: MutableList<String>) {
        this.addData(tabs)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeTab(position: Int) {
        this.data.removeAt(position)
        // The selection is clamped to the new last index, e.g. removing a tab from 3 while tab 2
        // is selected moves it to 1; emptying the list leaves it at -1.
        if (this.selectedPosition >= this.data.size) {
            this.selectedPosition = this.data.size - 1
        }
        notifyDataSetChanged()
    }

    fun getCurrentTabLabel(): String {
        // This label has spaces, e.g. "第 2 天" for selectedPosition 1, and does not apply the
        // last-tab rule used in convert.
        return if (this.isShowDayNumbers) {
            "第 ${this.selectedPosition + 1} 天"
        } else {
            this.data[this.selectedPosition]!!
        }
    }
}
