package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import kotlinx.coroutines.launch

fun PersonVipViewModel.createVipOrder(
    productId: String,
    userId: Int
) = viewModelScope.launch {
    val response = VipOrderRepository.createOrder(productId, userId)

    if (response.result.code == 0) {
        orderMutable.value = response.data
    } else {
        messageMutable.value = response.result.msg
    }
}
