/*
 * Shows a wheel of years from 1900 to the current year, starting at 1995, and reports the chosen
 * year. The answer is derived from the wheel position, so the year list must start at 1900.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.view.View
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
import java.util.ArrayList
import java.util.Calendar

/**
 * 年龄 选择
 */
class AgeQuestionHolder(view: View) : BaseQuestionHolder(view) {

    private var wheelPicker: WheelPicker = view.findViewById(R.id.id_age_wheel)
    private var nextView: TextView = view.findViewById(R.id.rl_next)

    private val years = ArrayList<String>()
    private val defaultYear = 1995
    private var selectedOffset = 0

    private fun populateYears() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        years.clear()
        for (value in 1900..year) {
            years.add(value.toString())
            if (value == defaultYear) {
                // Offset of defaultYear: 1995 - 1900 = 95.
                selectedOffset = value - 1900
            }
        }
        wheelPicker.data = years
        wheelPicker.setSelectedItemPosition(selectedOffset,false)
    }

    override fun bind(position: Int) {
        populateYears()
    }

    override fun getResult(): ArrayList<Any> {
        val result = ArrayList<Any>()
        // The position maps back to a year, e.g. position 95 gives 1995.
        result.add(1900 + wheelPicker.currentItemPosition)
        return result
    }

}
