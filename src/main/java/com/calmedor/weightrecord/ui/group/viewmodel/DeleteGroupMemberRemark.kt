package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.deleteGroupMemberRemark(userId: Int, remarkId: Int,position:Int) {
    val commonResult = GroupRepository.deleteGroupMemberRemark(userId,remarkId)
    if (commonResult.result.code == 0) {
        // Publishes the caller's position, not the remark id, on code 0.
        _intFlag.value = position
    }
}
