package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

internal suspend fun loadGroupTaskList(
    userId: Int,
    groupId: Int,
    toUserId: Int,
    model: GroupViewModel
) {
    val result = GroupRepository.getGroupTaskList(userId, groupId, toUserId)
    // A nonzero result code leaves the previously published task list untouched.
    if (result.result.code == 0) model.groupTaskMutable.value = result.data
}
