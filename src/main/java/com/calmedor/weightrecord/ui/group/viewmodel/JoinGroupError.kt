package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.MainApplication
import library.common.toast.ToastHelper

// Shows the failure message to the user.
suspend fun GroupViewModel.joinGroupError(e: Exception) {
    // The raw exception message is passed on, and it may be null.
    ToastHelper.getInstance().show(MainApplication.mContext, e.message)
}
