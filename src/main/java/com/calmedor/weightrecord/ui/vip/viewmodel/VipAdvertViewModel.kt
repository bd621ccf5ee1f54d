/*
 * Declares an empty view model that adds nothing to KBaseViewModel.
 */
package com.calmedor.weightrecord.ui.vip.viewmodel

import com.calmedor.weightrecord.basemvvm.KBaseViewModel

class VipAdvertViewModel : KBaseViewModel() {

}
