package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import kotlinx.coroutines.launch

fun PersonVipViewModel.createVipOrderPay(
    payType: Int,
    productId: String,
    userId: Int,
    landingPage: String,
    periodAble: Int,
    srcPage: Int ? ,
    adId: String? = ""
) = viewModelScope.launch {

    // Only payType 1 selects app; every other value, including 0 or unknown codes, falls back to
    // wxPay.
    val payMode = if (payType == 1)  "app" else "wxPay"

    val response = VipOrderRepository.createOrderPay(productId, userId, landingPage, payMode, periodAble, srcPage, adId)

    if (response.result.code == 0) {
        payOrderMutable.value = response.data
    } else {
        messageMutable.value = response.result.msg
    }
}
