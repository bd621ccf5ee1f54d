package com.calmedor.weightrecord.ui.userguide.holder

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.common.bean.AIWeightChange
import com.calmedor.weightrecord.component.ViewUtil

/**
 * The estimate page of the onboarding's last step (item_onboard_question_estimate, a bare
 * vertical LinearLayout): the plan's numbers (daily calorie gap, BMI, current and target weight)
 * and the AI's expected change by week, then a "next" button that leads to the pay page.
 * The views are built here, the layout having no children.
 */
class EstimateViewHolder(view: View) {
    private val rootView: View = view
    private val content: LinearLayout = (view as? LinearLayout) ?: LinearLayout(view.context).also {
        (view as? ViewGroup)?.addView(it)
    }
    private val summaryText: TextView = text(16f, true)
    private val changesLayout = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }
    private val nextText: TextView = text(16f, true).apply {
        text = "下一步"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#FF7A45"))
        val pad = ViewUtil.dpToPx(12f)
        setPadding(pad, pad, pad, pad)
    }
    private var onNext: (() -> Unit)? = null

    init {
        content.orientation = LinearLayout.VERTICAL
        content.addView(summaryText)
        content.addView(changesLayout)
        content.addView(nextText)
        nextText.setOnClickListener { onNext?.invoke() }
    }

    fun getView(): View = rootView

    fun setOnNextClick(listener: () -> Unit) {
        onNext = listener
    }

    /** The plan's numbers and one line per expected change ("第4周 ..."). */
    fun bindData(dailyDeficitKcal: Int, bmi: Int, currentWeight: Float, targetWeight: Float, data: List<AIWeightChange>) {
        summaryText.text = "当前体重 ${ViewUtil.formatWeight(currentWeight)}，目标体重 ${ViewUtil.formatWeight(targetWeight)}\n" +
            "BMI $bmi · 每日热量缺口 ${dailyDeficitKcal}千卡"
        changesLayout.removeAllViews()
        data.forEach { change ->
            val line = text(14f, false)
            val week = change.weeks?.let { "第${it}周 " } ?: ""
            line.text = week + listOfNotNull(change.title, change.text).joinToString(" ")
            changesLayout.addView(line)
        }
    }

    private fun text(sizeSp: Float, bold: Boolean): TextView = TextView(rootView.context).apply {
        textSize = sizeSp
        setTextColor(Color.parseColor("#333333"))
        if (bold) typeface = Typeface.DEFAULT_BOLD
        val pad = ViewUtil.dpToPx(8f)
        setPadding(pad, pad, pad, pad)
    }
}
