package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

/**
 * Only a zero result code publishes; otherwise the previous member list stays.
 */
internal suspend fun loadGroupMembers(
    userId: Int,
    groupId: Int,
    page: Int,
    pageSize: Int,
    keyword: String?,
    versionCode: Int,
    model: GroupViewModel
) {
    val result = GroupRepository.getGroupMembers(userId, groupId, page, pageSize, keyword, versionCode)
    if (result.result.code == 0) model.groupMemberMutable.value = result.data
}
