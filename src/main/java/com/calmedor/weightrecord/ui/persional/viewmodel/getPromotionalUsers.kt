package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import kotlinx.coroutines.launch

fun PersonVipViewModel.getPromotionalUsers(
    userId: Int,
    type: Int
) = viewModelScope.launch {
    val response = Repository.promotionalUsers(userId, type)

    // Error codes and null data are ignored, so observers keep the previous promotion value.
    if (response.result.code == 0) {
        if(response.data != null) {
            promotionMutable.value = response.data
        }
    }
}
