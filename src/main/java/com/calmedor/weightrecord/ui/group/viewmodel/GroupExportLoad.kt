package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun loadGroupExport(
    viewModel: GroupViewModel,
    userId: Int,
    groupId: Int,
    startDateNum: Int,
    endDateNum: Int
) {
    // startDateNum and endDateNum are passed on unchecked, so nothing here enforces their order.
    val result = GroupRepository.getGroupExport(userId, groupId, startDateNum, endDateNum)
    if (result.result.code == 0) {
        viewModel.exportInfo.value = result.data
    }
}
