package com.calmedor.weightrecord.ui.persional.viewmodel

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PersonVipViewModel.getUserVipInfoToLocal(userId: Int) {
    VipOrderRepository.getUserVipInfo(userId).let { apiResponse ->
        if (apiResponse.result.code == 0) {
            // Store the fetched VIP info on the current user and persist it locally
            withContext(Dispatchers.IO) {
                val vipInfo = JSON.toJSONString(apiResponse.data)
                UserAccountManager.getInstance().getCurrentUser().vipInfo = vipInfo
                // Saved under the signed-in user's id, not the userId argument.
                val res = AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), vipInfo)
                // Posted rather than set because this runs on an IO thread; on a nonzero code
                // nothing is posted.
                vipFreeTrialMutable.postValue(res)
            }
        }
    }
}
