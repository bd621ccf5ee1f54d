/*
 * Fills one group member's header from a GroupMemberInfoBean. The six text views are looked up
 * once at construction, and any of them may be missing from the layout, so each write is skipped
 * for a view that is absent. bind() overwrites every view it writes, so the same component can be
 * bound again for another member. Weights pass through ViewUtil's display formatting and unit
 * name, and BMI through HealthCalculator.calcBmi. A missing or non-positive weight or height shows
 * as "--".
 */
package com.calmedor.weightrecord.ui.group.header

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupMemberInfoBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.target.HealthCalculator

/**
 * The weight part of a group member's header: first and latest weight with the change between
 * them (in the viewer's unit), and the BMI they give at the member's height against the healthy
 * range.
 */
class GroupHeaderComponent(private val activity: Activity, private val header: View) {

    private val weightStartView: TextView? = header.findViewById(R.id.tv_weight_start)
    private val weightLastView: TextView? = header.findViewById(R.id.tv_weight_last)
    private val weightChangeView: TextView? = header.findViewById(R.id.tv_weight_change)
    private val bmiStartView: TextView? = header.findViewById(R.id.tv_bmi_start)
    private val bmiLastView: TextView? = header.findViewById(R.id.tv_bmi_last)
    private val bmiStandardView: TextView? = header.findViewById(R.id.tv_bmi_standard)

    fun bind(info: GroupMemberInfoBean) {
        // A null or non-positive weight shows "--", not "0".
        weightStartView?.text = weightText(info.firstWeight)
        weightLastView?.text = weightText(info.lastWeight)
        // Only a positive change gets a "+" prefix. With 1.5 the text is "+" followed by the
        // formatted 1.5. A change of 0 has no sign, and a null change shows "--".
        weightChangeView?.text = info.weightChange?.let {
            (if (it > 0) "+" else "") + ViewUtil.formatWeightForDisplay(it)
        } ?: "--"
        // A null height becomes 0. Both BMI texts then show "--", and the BMI row below is hidden.
        val height = info.height ?: 0
        bmiStartView?.text = bmiText(info.firstWeight, height)
        bmiLastView?.text = bmiText(info.lastWeight, height)
        bmiStandardView?.text = "18.5-24.0"
        // The BMI row is looked up on every bind rather than held in a field. It is shown only
        // when a positive height makes the BMI computable.
        header.findViewById<View>(R.id.ll_bmi)?.visibility = if (height > 0) View.VISIBLE else View.GONE
    }

    private fun weightText(kg: Float?): String {
        if (kg == null || kg <= 0f) return "--"
        return ViewUtil.formatWeightForDisplay(kg) + ViewUtil.getWeightUnitName(activity)
    }

    private fun bmiText(kg: Float?, height: Int): String {
        if (kg == null || kg <= 0f || height <= 0) return "--"
        // The BMI is rounded to one decimal with the default locale, so a BMI of 22.86 is shown as
        // "22.9".
        return String.format("%.1f", HealthCalculator.calcBmi(kg, height.toFloat()))
    }
}
