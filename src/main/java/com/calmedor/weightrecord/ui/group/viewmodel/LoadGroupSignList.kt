package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

/**
 * dateNum may be null and is forwarded unchanged to either endpoint.
 */
internal suspend fun loadGroupSignList(
    type: Int,
    isDismiss: Boolean,
    userId: Int,
    page: Int,
    pageSize: Int,
    groupId: Int,
    dateNum: Int?,
    versionCode: Int,
    model: GroupViewModel
) {
    // Type 4 of a dismissed group is served by a separate endpoint
    val result = if (type == 4 && isDismiss) {
        GroupRepository.getGroupSignListDismiss(userId, page, pageSize, groupId, type, dateNum, versionCode)
    } else {
        GroupRepository.getGroupSignList(userId, page, pageSize, groupId, type, dateNum, versionCode)
    }
    // Both endpoints take identical arguments; only a zero code replaces the published ranking.
    if (result.result.code == 0) model.groupRankMutable.value = result.data
}
