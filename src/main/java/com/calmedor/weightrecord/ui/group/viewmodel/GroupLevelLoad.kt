package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun loadGroupLevel(viewModel: GroupViewModel, userId: Int, groupId: Int) {
    val result = GroupRepository.getGroupLevel(userId, groupId)
    // On a nonzero code, groupLevel keeps whatever value it already held.
    if (result.result.code == 0) {
        viewModel.groupLevel.value = result.data
    }
}
