package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun loadGroupDayLikeMe(
    viewModel: GroupViewModel,
    userId: Int,
    groupId: Int,
    dateNum: Int,
    page: Int,
    pageSize: Int
) {
    val result = GroupRepository.getDayLikeMe(userId, groupId, dateNum, page, pageSize)
    // A nonzero code leaves dayLikeMe at its previous value, and the failure is not reported here.
    if (result.result.code == 0) {
        viewModel.dayLikeMe.value = result.data
    }
}
