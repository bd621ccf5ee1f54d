package com.calmedor.weightrecord.ui.fragment

import androidx.lifecycle.Observer
import com.calmedor.weightrecord.MainApplication
import com.fenvatia.library.util.ToastUtil

class ToastObserver : Observer<String?> {
    /**
     * Shows each posted message as-is, using the application context (also for the search fragments).
     */
    override fun onChanged(s: String?) {
        ToastUtil.showToast(s, MainApplication.mContext)
    }
}
