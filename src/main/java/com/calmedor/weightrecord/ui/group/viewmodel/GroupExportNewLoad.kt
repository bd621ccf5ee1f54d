package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun loadGroupExportNew(
    viewModel: GroupViewModel,
    userId: Int,
    groupId: Int?,
    configId: Int?,
    type: Int
) {
    // groupId and configId may be null and are forwarded as null, not defaulted.
    val result = GroupRepository.getGroupExportNew(userId, groupId, configId, type)
    if (result.result.code == 0) {
        viewModel.exportInfoNew.value = result.data
    }
}
