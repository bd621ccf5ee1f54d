/*
 * Shows numbered week labels with one selected. loadWeeks builds the labels, resets the selection
 * to the first item and fixes a shared width; convert applies that width and the selected styling;
 * updateSelectedPosition moves the highlight.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil

class AnalysisCycleWeekAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_analysis_week) {
    var selectedPosition = 0

    private var itemWidth = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        // The selected row is bold with color_6197FF; every other row uses the default typeface
        // and color_60_333333.
        val isChecked = helper.layoutPosition == selectedPosition
        helper.setText(R.id.tv_content, item)
            .setTypeface(
                R.id.tv_content,
                if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            )
            .setTextColor(
                R.id.tv_content,
                ContextCompat.getColor(
                    mContext,
                    if (isChecked) R.color.color_6197FF else R.color.color_60_333333
                )
            )
        val contentTv = helper.getView<TextView>(R.id.tv_content)
        // The width is reapplied on every bind, and the cast requires the label's parent to be a
        // FrameLayout.
        val layoutParams = contentTv.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = itemWidth
        contentTv.layoutParams = layoutParams
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedPosition(newPosition: Int) =
        if (selectedPosition == newPosition) false else {
            selectedPosition = newPosition
            notifyDataSetChanged()
            true
        }

    fun loadWeeks(count: Int) {
        selectedPosition = 0
        val width = DensityUtil.getScreenWidth()
        // Five weeks or fewer split the screen evenly, e.g. 1080 px over 4 gives 270 each; more
        // weeks get a fifth of the width minus 7 dp.
        this.itemWidth = if (count <= 5) {
            width / count
        } else {
            width / 5 - DensityUtil.dpToPx(7f)
        }
        val weeks = mutableListOf<String>()
        for (i in 0 until count) {
            weeks.add("第${i + 1}周")
        }
        setNewData(weeks)
    }

}
