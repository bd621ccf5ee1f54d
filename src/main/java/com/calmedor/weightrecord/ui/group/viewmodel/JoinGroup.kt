package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository

suspend fun GroupViewModel.joinGroup(userId:Int,groupId:Int,remarks:String,versionCode: Int){
    val result = GroupRepository.joinGroup(userId, groupId, remarks,versionCode)
    if (result.result.code == 0){
        // Only code 0 publishes the joined group data; other codes publish nothing.
        this@joinGroup.groupItemThirdMutable.value = result.data
    }
}
