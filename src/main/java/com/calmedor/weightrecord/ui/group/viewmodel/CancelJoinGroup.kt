package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.cancelJoinGroup(userId: Int, groupId: Int, versionCode: Int) {
    val groupsResult = GroupRepository.cancelJoinGroup(userId, groupId, versionCode)
    // Code 0 pushes the returned data to _groupItemSecond; other codes change nothing.
    if (groupsResult.result.code == 0) {
        _groupItemSecond.value = groupsResult.data
    }
}
