package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

internal suspend fun loadGroupNoSignMembers(
    userId: Int,
    groupId: Int,
    page: Int,
    pageSize: Int,
    model: GroupViewModel
) {
    val result = GroupRepository.getGroupNoSignMembers(userId, groupId, page, pageSize)
    // On a nonzero result code nothing is published, so the old list remains.
    if (result.result.code == 0) model.noSignMutable.value = result.data
}
