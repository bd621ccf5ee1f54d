package com.calmedor.weightrecord.ui.persional.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository

internal suspend fun PersonVipViewModel.getUserVipInfo(userId: Int) {
    val apiResponse = VipOrderRepository.getUserVipInfo(userId)
    if (apiResponse.result.code == 0) {
        vipInfoMutable.value = apiResponse.data
    } else {
        // Any nonzero code clears the info, so observers see null rather than stale data.
        vipInfoMutable.value = null
    }
}
