package com.calmedor.weightrecord.ui.persional.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository

internal suspend fun PersonVipViewModel.getUserVipOrders(
    userId: Int,
    page: Int,
    pageSize: Int,
) {

    val apiResponse = VipOrderRepository.getUserVipOrders(userId, page, pageSize)
    // A nonzero code keeps the previous list; nothing is posted.
    if (apiResponse.result.code == 0) {
        vipHistoryMutable.value = apiResponse.data
    }

}
