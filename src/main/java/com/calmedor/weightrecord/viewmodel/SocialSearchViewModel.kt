/*
 * Backs a social search screen with visibility flags for data binding; a search click emits
 * errorEvent (0, "1"), and a menu click starts RouteHolderH.
 */
package com.calmedor.weightrecord.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.route.RouteHolderH

class SocialSearchViewModel : KBaseViewModel(){

    var keyword: ObservableField<Int> = ObservableField()
    var tabVisibility: ObservableField<Int> = ObservableField(View.VISIBLE)
    var clearVisibility: ObservableField<Int> = ObservableField(View.GONE)
    var emptyVisibility: ObservableField<Int> = ObservableField(View.GONE)
    fun onSearchClick(view: View) {
        errorEvent.value = Pair(0, "1")
    }

    fun onMenuClick(view: View) {
        RouteHolderH().start()
    }
}
