package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.likeRanking(dateNum: Int, groupId: Int, status: Int, toUserId: Int,userId: Int,
                                       versionCode: Int){
    val result = GroupRepository.likeRanking(dateNum, groupId, status, toUserId,userId,versionCode)
    if (result.result.code == 0){
        // Echoes the requested toUserId and status, not response data, only on code 0.
        this@likeRanking.joinPairMutable.value = toUserId to status
    }

}
