package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun loadGroupDetail(viewModel: GroupViewModel, userId: Int, groupId: Int) {
    val result = GroupRepository.getGroupDetail(userId, groupId)
    // Only code 0 replaces groupDetail. Otherwise the earlier value is kept.
    if (result.result.code == 0) {
        viewModel.groupDetail.value = result.data
    }
}
