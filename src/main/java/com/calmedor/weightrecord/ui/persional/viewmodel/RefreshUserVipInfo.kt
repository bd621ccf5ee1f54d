package com.calmedor.weightrecord.ui.persional.viewmodel

import com.calmedor.weightrecord.login.UserManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo

internal fun PersonVipViewModel.refreshUserVipInfo(vipInfoStr: String, vipInfo: VipInfo) {
    // vipInfoStr should be vipInfo serialized, or storage and observers disagree.
    AccountModel().updateUserVipInfo(UserManager.getInstance().getUserId(), vipInfoStr)
    vipInfoMutable.postValue(vipInfo)
}
