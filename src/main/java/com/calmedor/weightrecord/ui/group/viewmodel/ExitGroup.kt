package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.exitGroup(userId: Int, groupId: Int, exitUserId: Int) {
    val commonResult = GroupRepository.exitGroup(userId, groupId, exitUserId)
    if (commonResult.result.code == 0) {
        // Code 0 sets the exit flag; other codes leave it unchanged.
        _exitFlag.value = true
    }
}
