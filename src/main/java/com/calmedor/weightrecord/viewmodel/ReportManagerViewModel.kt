package com.calmedor.weightrecord.viewmodel

import android.view.View
import com.calmedor.weightrecord.basemvvm.KBaseViewModel

/**
 * The week-report settings: back (errorEvent 0) and delete all reports (errorEvent 1, which the
 * screen confirms first).
 */
class ReportManagerViewModel : KBaseViewModel() {

    fun onSecondaryClick(view: View) {
        errorEvent.value = 0 to ""
    }

    fun onPrimaryClick(view: View) {
        errorEvent.value = 1 to ""
    }

    fun onLayoutClick(view: View) = onSecondaryClick(view)

    fun onTextClick(view: View) = onPrimaryClick(view)
}
