package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.groupDayLike(groupId:Int,userId:Int,dateNum:Int){
    val result = GroupRepository.groupDayLike(groupId, userId, dateNum)
    if (result.result.code == 0){
        // Only ever sets true on success; a failure never resets the flag.
        this@groupDayLike.likeFlagMutable.value = true
    }
}
