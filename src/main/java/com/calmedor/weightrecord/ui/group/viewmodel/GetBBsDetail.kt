package com.calmedor.weightrecord.ui.group.viewmodel

import android.view.View
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
suspend fun GroupViewModel.getBBsDetail(postId: Int, userId: Int, view: View) {
    var bbsInfoResult = SocialRepository.getBBsDetail(postId, userId)
    if (bbsInfoResult.result.code == 0) {
        // Pairs the post data with the caller's view; emitted only on code 0.
        mRightPairFlag.value =bbsInfoResult.data to view
    }
}
