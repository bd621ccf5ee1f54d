package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PersonVipViewModel.activeGiftUser(
    userId: Int,
    giftId: Int,
    giftCode: String
) = viewModelScope.launch {
    val response = Repository.activeGift(userId, giftId, giftCode)

    if (response.result.code == 0) {
        // Persist the new VIP info off the main thread
        withContext(Dispatchers.IO) {
            val str = JSON.toJSONString(response.data)

            // The in-memory user info is updated before the stored account copy.
            UserAccountManager.getInstance().getCurrentUser().setVipInfo(str)

            val b = AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), str);

            // This block runs on the IO dispatcher, so postValue is required; setting value
            // directly off the main thread throws.
            vipFreeTrialMutable.postValue(b)
        }
    }
}
