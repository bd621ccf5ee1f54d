/*
 * Creates view models reflectively through their public no-argument constructor, for the base
 * activity and fragment.
 */
package com.calmedor.weightrecord.basemvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.newInstance()
    }
}
