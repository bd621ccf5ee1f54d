package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.common.bean.GroupNoticeBean
import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.addGroupNotice(userId: Int, groupNoticeBean: GroupNoticeBean, versionCode: Int) {
    val bbsInfoResult = GroupRepository.addGroupNotice(userId, groupNoticeBean, versionCode)
    // Only result code 0 publishes the returned notice; any other code leaves it unchanged.
    if (bbsInfoResult.result.code == 0) {
        _notice.value = bbsInfoResult.data
    }
}
