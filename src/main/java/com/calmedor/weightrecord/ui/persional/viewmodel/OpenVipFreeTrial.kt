package com.calmedor.weightrecord.ui.persional.viewmodel

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PersonVipViewModel.openVipFreeTrial(type: String, userId: Int) {
    val apiResponse = VipOrderRepository.openVipFreeTrial(type, userId)
    if (apiResponse.result.code == 0) {
        // Serialization and the local write run on IO, so results go out through postValue.
        withContext(Dispatchers.IO) {
            val vipInfo = JSON.toJSONString(apiResponse.data)
            UserAccountManager.getInstance().getCurrentUser().vipInfo = vipInfo
            val res = AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), vipInfo)
            vipFreeTrialMutable.postValue(res)
            // Posted only when both permissionStatus and its end time are non-null.
            apiResponse.data.permissionStatus?.adfreePermEndTime?.let {
                intMutable.postValue(it.toInt())
            }
        }
    }
}
