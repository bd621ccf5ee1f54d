/*
 * Shows each String the observed LiveData emits as a toast, using the application context.
 */
package com.calmedor.weightrecord.ui.sign.activity

import androidx.lifecycle.Observer

import com.calmedor.weightrecord.MainApplication
import com.fenvatia.library.util.ToastUtil

class FoodToastObserver : Observer<String> {
    override fun onChanged(t: String) {
        ToastUtil.showToast(t, MainApplication.mContext)
    }
}
