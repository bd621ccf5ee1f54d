package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.viewModelScope
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import kotlinx.coroutines.launch

fun PersonVipViewModel.createVipPreOrder(
    productId: String,
    userId: Int,
    landingPage: String,
    srcPage: Int ? ,
    adId: String? = ""
) = viewModelScope.launch {
    // srcPage may be null and adId may be omitted; both are passed to the repository as given.
    val response = VipOrderRepository.createPreOrder(productId, userId, landingPage, srcPage, adId)

    // On failure preOrderMutable keeps its previous value; only messageMutable changes.
    if (response.result.code == 0) {
        preOrderMutable.value = response.data
    } else {
        messageMutable.value = response.result.msg
    }
}
