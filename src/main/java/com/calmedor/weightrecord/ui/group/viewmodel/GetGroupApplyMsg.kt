package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.getGroupApplyMsg(
    userId: Int,
    groupId: Int,
    lastMessageId: Int,
    pageSize: Int,
    versionCode: Int
) {
    var groupJoinMessageResult =
        GroupRepository.getGroupApplyMsg(userId, groupId, lastMessageId, pageSize, versionCode)
    // Only code 0 replaces mGroupApplyLiveData; other codes leave the earlier value in place.
    if (groupJoinMessageResult.result.code == 0) {
        mGroupApplyLiveData.value = groupJoinMessageResult.data
    }
}
