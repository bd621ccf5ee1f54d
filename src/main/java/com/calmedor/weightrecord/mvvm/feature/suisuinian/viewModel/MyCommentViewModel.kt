/*
 * Loads one page of a user's comments and hands it to observers, tagged with whether the request
 * was a refresh.
 */
package com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

class MyCommentViewModel : BaseViewModel() {
    /**
     * First holds the isRefsh flag passed to myCommentList, second the page the repository
     * returned.
     */
    val commentListData = MutableLiveData<Pair<Boolean, List<CommentBean>>?>()
    /**
     * Set only when the load fails, carrying the same isRefsh flag; commentListData is left
     * unchanged in that case.
     */
    val refreshData = MutableLiveData<Boolean?>()
    fun myCommentList(isRefsh: Boolean, lastCommentId: Int, pageSize: Int, userId: Int, versionCode: Int) {
        launch(block = {
            val list = Repository.instance.myCommentList(lastCommentId, pageSize, userId, versionCode)
            commentListData.value = isRefsh to list
        }, error = {

            refreshData.value = isRefsh

        })

    }

}
