package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun loadGroupList(viewModel: GroupViewModel, page: Int, pageSize: Int, userId: Int) {
    // The fourth argument is always 1 here, so callers cannot choose it.
    val result = GroupRepository.getGroupList(page, pageSize, userId, 1)
    if (result.result.code == 0) {
        viewModel.groupList.value = result.data
    }
}
