package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

internal suspend fun loadGroupNotice(
    userId: Int,
    groupId: Int,
    model: GroupViewModel
) {
    val result = GroupRepository.getGroupNotice(userId, groupId)
    // A nonzero result code keeps whatever notice was published before.
    if (result.result.code == 0) model.noticeInfoMutable.value = result.data
}
