package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.kickGroup(userId:Int,groupId:Int,exitUserId:Int,position:Int){
    val result = GroupRepository.kickGroup(userId, groupId, exitUserId)
    if (result.result.code == 0){
        // position is never sent to the server, only echoed back on success.
        this@kickGroup.kickPositionMutable.value = position
    }
}
