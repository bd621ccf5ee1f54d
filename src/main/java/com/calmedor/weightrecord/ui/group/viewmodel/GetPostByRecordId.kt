package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
suspend fun GroupViewModel.updatePostByRecordId(recordId:Long,recordType:Int,userId:Int,toUserId:Int){
    val result = SocialRepository.getPostByRecordId(recordId, recordType,userId,toUserId)
    // Only code 0 publishes the post; any other code leaves bBsHomeMutable unchanged.
    if (result.result.code == 0){
        this@updatePostByRecordId.bBsHomeMutable.value = result.data
    }
}
