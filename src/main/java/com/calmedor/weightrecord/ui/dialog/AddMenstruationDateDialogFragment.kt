package com.calmedor.weightrecord.ui.dialog

import com.calmedor.weightrecord.util.DateUtil
import java.util.Date

/**
 * The day picker of a period start: reports the picked day as a date number (yyyyMMdd).
 */
class AddMenstruationDateDialogFragment : AddBodyGirthDateDialogFragment() {

    fun setDateListener(listener: (Int) -> Unit) = setDateListener(dateNumListener(listener))

    fun setOnDateSelectListener(listener: (Int) -> Unit) = setDateListener(dateNumListener(listener))

    private fun dateNumListener(listener: (Int) -> Unit) = object : DateSelectionListener {
        override fun onDateSelected(date: Date) = listener(DateUtil.dateToDateNum(date))

        override fun onDismiss() {}
    }
}
