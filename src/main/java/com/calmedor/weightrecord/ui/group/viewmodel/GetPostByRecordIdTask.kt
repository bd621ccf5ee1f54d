package com.calmedor.weightrecord.ui.group.viewmodel

import android.view.View
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
// Publishes the post together with the view that requested it.
suspend fun GroupViewModel.updatePostByRecordIdTask(recordId:Long, recordType:Int, userId:Int, toUserId:Int, view: View){
    val result = SocialRepository.getPostByRecordId(recordId, recordType,userId,toUserId)
    if (result.result.code == 0){
        // Pairing with view tells the observer which view asked; non-zero codes publish nothing.
        this@updatePostByRecordIdTask.bBsPairMutable.value = result.data to view
    }
}
