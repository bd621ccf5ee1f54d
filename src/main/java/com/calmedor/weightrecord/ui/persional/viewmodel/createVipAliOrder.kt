package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import kotlinx.coroutines.launch

fun PersonVipViewModel.createVipAliOrder(
    productId: String,
     userId: Int
) = viewModelScope.launch {
    val response = VipOrderRepository.createAliOrder(productId, userId)

    // Any non-zero code leaves orderMutable unchanged and sends the server message to
    // messageMutable instead.
    if (response.result.code == 0) {
        // viewModelScope runs on the main thread, so value can be set directly here.
        orderCreateMutable.value = response.data
    } else {
        messageMutable.value = response.result.msg
    }
}
