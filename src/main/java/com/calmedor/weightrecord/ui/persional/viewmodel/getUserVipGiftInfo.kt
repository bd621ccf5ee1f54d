package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import kotlinx.coroutines.launch

fun PersonVipViewModel.getUserVipGiftInfo(
    userId: Int,
    action: String,
    type: Int?,
    step: String
) = viewModelScope.launch {
    val response = Repository.userVipGiftInfo(userId, action, type, step)

    // A non-zero code posts nothing, not even a message; a null type still updates the gift info.
    if (response.result.code == 0) {
        // Type 1 requests do not update the gift info
        if(type == null || 1 != type) {
            giftMutable.value = response.data
        }
    }
}
