package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.updateGroupMemberRemark(userId: Int, toUserId: Int, remark: String?) {
    val response = GroupRepository.updateGroupMemberRemark(userId, toUserId, remark)
    // Only code 0 sets signFlag. Other codes leave it unchanged.
    if (response.result.code == 0) {
        signFlag.value = true
    }
}
