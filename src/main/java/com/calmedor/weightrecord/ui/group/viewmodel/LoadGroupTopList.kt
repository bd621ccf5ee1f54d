package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

internal suspend fun loadGroupTopList(
    page: Int,
    pageSize: Int,
    userId: Int,
    model: GroupViewModel
) {
    // The last argument is always 2, whatever the caller passes.
    val result = GroupRepository.getGroupTopList(page, pageSize, userId, 2)
    if (result.result.code == 0) model.groupDetailListMutable.value = result.data
}
