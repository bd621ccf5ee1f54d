package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.closeGroup(userId: Int, groupId: Int, versionCode: Int) {
    val commonResult = GroupRepository.closeGroup(userId, groupId, versionCode)
    // Only a result code of 0 raises the pending flag.
    if (commonResult.result.code == 0) {
        _pendingFlag.value = true
    }
}
