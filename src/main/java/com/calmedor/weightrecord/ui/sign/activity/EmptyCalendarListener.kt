/*
 * Implements both calendar change callbacks with empty bodies, so date changes and dismissals have
 * no effect.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.ui.sign.calender.CalenderFragment

class EmptyCalendarListener : CalenderFragment.OnCalenderChangeListener {
    override fun onDateChanged(dateNum: Int, isRefresh: Boolean) {

    }

    override fun onDismissed(dateStr: String, isShow: Boolean) {

    }
}
