package com.calmedor.weightrecord.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel

/**
 * The week-report list: the month title over the list, the list or the empty tip, and the clicks
 * (clickEvent first: 0 back, 1 the report settings).
 */
class MoreReportViewModel : KBaseViewModel() {

    val topTitle = ObservableField<String>()

    val topTitleVisibility = ObservableField(View.GONE)

    val noDataTipVisibility = ObservableField(View.GONE)

    val monthTitle: ObservableField<String>
        get() = topTitle

    val contentVisible: ObservableField<Int>
        get() = topTitleVisibility

    val emptyVisible: ObservableField<Int>
        get() = noDataTipVisibility

    val clickEvent = MutableLiveData<Pair<Int, Int>>()

    fun dialogCancel(view: View) {
        clickEvent.value = 0 to 0
    }

    fun showHelper(view: View) {
        clickEvent.value = 1 to 0
    }

    fun onRelativeLayoutClick(view: View) = dialogCancel(view)

    fun onLinearLayoutClick(view: View) = showHelper(view)
}
