package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

internal suspend fun loadGroupMsg(
    userId: Int,
    groupId: Int,
    page: Int,
    pageSize: Int,
    model: GroupViewModel
) {
    val result = GroupRepository.getGroupMsg(userId, groupId, page, pageSize)
    // A nonzero result code leaves the previously published messages unchanged.
    if (result.result.code == 0) model.groupMessagesMutable.value = result.data
}
