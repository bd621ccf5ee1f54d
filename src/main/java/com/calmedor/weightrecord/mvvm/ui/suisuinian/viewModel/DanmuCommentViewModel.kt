/*
 * Loads one page of the user's comments from Repository and publishes it through LiveData together
 * with the refresh flag the caller passed; the second block given to launch stores that same flag
 * in isRefreshStatus.
 */
package com.calmedor.weightrecord.mvvm.ui.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.Repository
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean

class DanmuCommentViewModel : BaseViewModel() {

    /**
     * First element is the isRefsh argument, second the list returned by Repository.myCommentList.
     */
    public val commentLiveData =  MutableLiveData<Pair<Boolean,List<CommentBean>>>()
    public val isRefreshStatus =  MutableLiveData<Boolean>()

    /**
     * lastCommentId and pageSize are passed straight to the repository for paging.
     */
    fun myCommentList(isRefsh: Boolean,lastCommentId:Int,pageSize:Int,userId:Int,versionCode:Int) {
        launch({
            commentLiveData.value = Pair(isRefsh, Repository.myCommentList(lastCommentId , pageSize, userId, versionCode));
        }, {
            isRefreshStatus.value = isRefsh
        })
    }

}
