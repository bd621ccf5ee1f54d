package com.calmedor.weightrecord.ui.persional.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository

internal suspend fun PersonVipViewModel.getVipLast(
    userId: Int,
) {
    val apiResponse = VipOrderRepository.getVipLast(userId, 1)
    // A nonzero code leaves productMutable unchanged.
    if (apiResponse.result.code == 0) {
        productMutable.value = apiResponse.data
    }
}
