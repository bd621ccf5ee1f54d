/*
 * Fetches a user's posted danmu page by page and sends like requests through Repository, exposing
 * results as LiveData. like writes only islikedLiveData, and listUserDanmu writes only
 * postDanmuLiveData and isRefreshStatus.
 */
package com.calmedor.weightrecord.mvvm.ui.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData

import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.Repository
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto

class MyPostDanmuViewModel : BaseViewModel() {

    val postDanmuLiveData = MutableLiveData<Pair<Boolean, List<DanmuResponse>>>()
    val islikedLiveData = MutableLiveData<Pair<Long, LikeDto>>()
    val isRefreshStatus = MutableLiveData<Boolean>()

    //点赞
    fun like(userId: Int, status: Int, likeType: Int, danmuId: Long, dto: LikeDto) {
        launch({
            Repository.like(userId, status, likeType, danmuId)
            // Reached only once Repository.like has returned, so observers get danmuId and the
            // caller's dto for completed requests.
            islikedLiveData.value = Pair(danmuId, dto)
        }, {

        })
    }

    //列表用户发布的弹幕
    fun listUserDanmu(
        isRefsh: Boolean,
        pageNum: Int,
        pageSize: Int,
        userId: Int,
        versionCode: String
    ) {
        launch({
            val list = Repository.listUserDanmu(pageNum, pageSize, userId, versionCode)
            postDanmuLiveData.value = Pair(isRefsh, list)
        }, {
            // The second block given to launch reports the request's refresh flag on its own
            // LiveData.
            isRefreshStatus.value = isRefsh
        })
    }
}
