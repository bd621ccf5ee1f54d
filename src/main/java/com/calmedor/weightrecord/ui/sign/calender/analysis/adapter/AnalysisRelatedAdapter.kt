/*
 * Binds SignDetailItem rows showing each name with its day count, plus weight-down and weight-up
 * day counts. The two arrow icons are tinted by the mode last set through setArrowMode.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.sign.SignDetailItem

class AnalysisRelatedAdapter : BaseQuickAdapter<SignDetailItem, BaseViewHolder>(R.layout.item_analysis_related) {
    private var arrowMode = 0

    override fun convert(helper: BaseViewHolder, signDetailItem: SignDetailItem) {
        helper.setText(R.id.name_tv, signDetailItem.name + "(" + signDetailItem.days + "天)")
            .setGone(R.id.view_divider, helper.bindingAdapterPosition != 0)
        val downArrowIv = helper.getView<ImageView>(R.id.weight_down_arrow_iv)
        val upArrowIv = helper.getView<ImageView>(R.id.weight_up_arrow_iv)
        // Mode 3 swaps which arrow gets which tint; any other value, including the initial 0, uses
        // the second pairing. setArrowMode does not refresh rows, so a change shows on the next
        // bind.
        if (arrowMode == 3) {
            downArrowIv.setColorFilter(-631985)
            upArrowIv.setColorFilter(-14038148)
        } else {
            upArrowIv.setColorFilter(-631985)
            downArrowIv.setColorFilter(-14038148)
        }
        helper.setText(R.id.weight_down_master, signDetailItem.weightDownDay.toString() + "天")
        helper.setText(R.id.weight_up_master, signDetailItem.weightUpDay.toString() + "天")
    }

    fun setArrowMode(mode: Int) {
        arrowMode = mode
    }

}
