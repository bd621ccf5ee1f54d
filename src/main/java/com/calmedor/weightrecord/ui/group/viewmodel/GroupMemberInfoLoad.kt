package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun loadGroupMemberInfo(
    viewModel: GroupViewModel,
    groupId: Int,
    userId: Int,
    toUserId: Int,
    page: Int,
    pageSize: Int
) {
    // Unlike getDayLikeMe, this call takes groupId before userId, so keep the order when editing.
    val result = GroupRepository.getGroupMemberInfo(groupId, userId, toUserId, page, pageSize)
    if (result.result.code == 0) {
        viewModel.memberInfo.value = result.data
    }
}
