package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.confirmJoin(
    groupId: Int,
    joinUserId: Int,
    status: Int,
    userId: Int,
    versionCode: Int,
    msgId: Int?
) {
    val commonResult = GroupRepository.confirmJoin(groupId, joinUserId, status, userId, versionCode)
    if (commonResult.result.code == 0) {
        // Emits msgId, which may be null, paired with the submitted status, only on code 0.
        mLikePairFlag.value = msgId to status
    }
}
