package com.calmedor.weightrecord.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.calmedor.weightrecord.basemvvm.KBaseViewModel

/**
 * The top search box: a placeholder (tip) that a tap on the box swaps for the text field, and a
 * clear (del) button. Clearing posts errorEvent, on which the view empties its text field.
 */
class TopSearchViewModel : KBaseViewModel() {

    val delVisibility = ObservableField(View.GONE)

    val tipVisibility = ObservableField(View.VISIBLE)

    val editTextVisibility = ObservableField(View.GONE)

    val clearButtonVisibility: ObservableField<Int>
        get() = delVisibility

    val placeholderVisibility: ObservableField<Int>
        get() = tipVisibility

    val searchInputVisibility: ObservableField<Int>
        get() = editTextVisibility

    /** The clear button: empties the text field. */
    fun delEt(view: View) {
        errorEvent.value = 0 to ""
    }

    /** A tap on the box: shows the text field in place of the placeholder. */
    fun boxBg(view: View) {
        editTextVisibility.set(View.VISIBLE)
        tipVisibility.set(View.GONE)
    }

    fun onClearClick(view: View) = delEt(view)

    fun onConfirmClick(view: View) = boxBg(view)
}
