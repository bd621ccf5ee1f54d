package com.calmedor.weightrecord.ui.base.report

/**
 * Which pages report their views, and the date picked on the record calendar for the reports
 * that follow.
 */
class ReportPageFilter private constructor() {

    var selectedDate: String? = null

    companion object {
        @JvmField
        val instance = ReportPageFilter()

        /**
         * Every page reports its view.
         */
        fun isReportable(pageName: String): Boolean = pageName.isNotEmpty()
    }
}
