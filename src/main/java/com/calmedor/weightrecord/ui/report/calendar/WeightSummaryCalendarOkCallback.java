package com.calmedor.weightrecord.ui.report.calendar;

public interface WeightSummaryCalendarOkCallback {

    /**
     * Called when the weight summary calendar's OK action is clicked.
     */
    void onOkClick();
}
