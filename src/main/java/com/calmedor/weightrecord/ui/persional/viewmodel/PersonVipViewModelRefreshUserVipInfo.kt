package com.calmedor.weightrecord.ui.persional.viewmodel

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import com.calmedor.weightrecord.ui.vip.VipCountdown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only applyVipInfo is switched to Dispatchers.Main. The repository call and the cache write run
 * on the caller's dispatcher.
 */
internal suspend fun refreshUserVipInfoBody(userId: Int, vm: PersonVipViewModel) {
    val info = VipOrderRepository.getUserVipInfo(userId)
    if (info.result.code == 0) {
        val vipInfo = info.data as VipInfo?
        val vipInfoString = JSON.toJSONString(vipInfo)
        // The cache is overwritten on every successful reply, even when data is null.
        UserAccountManager.getInstance().currentUser.vipInfo = vipInfoString
        // The countdown is only set for a positive remaining time. Zero or a missing value leaves
        // it as it was.
        if (vipInfo != null && (vipInfo.surplusSeconds ?: 0) > 0) {
            VipCountdown.instance.setSurplusSeconds(vipInfo.surplusSeconds!!)
        }
        withContext(Dispatchers.Main) {
            applyVipInfo(vipInfoString, vm, vipInfo)
        }
    } else {
        // A non-zero result code leaves the cached string untouched and only hands null to
        // observers.
        PersonVipViewModel.getVipInfoMutable(vm).value = null
    }
}
