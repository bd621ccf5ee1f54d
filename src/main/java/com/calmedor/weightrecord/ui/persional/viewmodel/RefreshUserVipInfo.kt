package com.calmedor.weightrecord.ui.persional.viewmodel

import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo

internal fun PersonVipViewModel.refreshUserVipInfo(vipInfoStr: String, vipInfo: VipInfo) {
    // vipInfoStr should be vipInfo serialized, or storage and observers disagree.
    AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), vipInfoStr)
    vipInfoMutable.postValue(vipInfo)
}
