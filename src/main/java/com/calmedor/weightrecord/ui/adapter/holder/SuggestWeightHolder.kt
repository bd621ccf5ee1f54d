/*
 * Row holder whose measure text, when tapped, opens SchemeIntroduceActivity and reports a click
 * event; refreshContainer lets callers force the weight container to lay out again.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as DataReporter
import com.calmedor.weightrecord.component.ClickUtils as ClickGuard2
import com.calmedor.weightrecord.ui.scheme.SchemeIntroduceActivity

class SuggestWeightHolder(view: View): BaseViewHolder(view), View.OnClickListener {
    private val weightContainer: ConstraintLayout = itemView.findViewById(R.id.cl_weight_container)
    private val weightMeasure: TextView = itemView.findViewById(R.id.tv_weight_measure)

    init {
        weightMeasure.setOnClickListener(this)
    }

    fun refreshContainer(){
        weightContainer.requestLayout()
    }

    override fun onClick(v: View?) {
        // The guard is keyed by the tapped view's id, so quick repeat taps on it are dropped; v is
        // assumed non-null.
        if (ClickGuard2.isFastDoubleClick(v!!.id)) return
        // Nothing runs if the item view has no context, and the event is reported only after
        // start2 returns.
        itemView.context?.apply {
            SchemeIntroduceActivity.start2(this)
            DataReporter.trackSimpleEvent("recordFinish_click")
        }
    }
}
