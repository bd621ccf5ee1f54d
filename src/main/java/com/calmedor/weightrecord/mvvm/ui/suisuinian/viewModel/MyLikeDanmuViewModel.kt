/*
 * Loads pages of the danmu a user liked and sends like requests through Repository, publishing
 * each result as LiveData for an observer. Each list result is paired with the caller's refresh
 * flag, so one stream can carry both a reload and a further page.
 */
package com.calmedor.weightrecord.mvvm.ui.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData

import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.Repository
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto

class MyLikeDanmuViewModel : BaseViewModel() {
    /**
     * First holds the isRefsh flag passed in, second the page Repository returned.
     */
    val likeDanmuLiveData = MutableLiveData<Pair<Boolean, List<DanmuResponse>>>()
    val islikedLiveData = MutableLiveData<Pair<Long, LikeDto>>()
    val isRefreshStatus = MutableLiveData<Boolean>()

    //列表喜欢
    fun listLikeDanmu(isRefsh: Boolean, pageNum: Int, pageSize: Int, userId: Int, versionCode: String) {
        launch({
            val list = Repository.listLikeDanmu(pageNum, pageSize, userId, versionCode)
            likeDanmuLiveData.value = Pair(isRefsh, list)
        }, {
            isRefreshStatus.value = isRefsh
        })
    }
    //点赞
    fun like(userId: Int, status: Int, likeType: Int, danmuId: Long,dto: LikeDto) {
        launch({
            Repository.like(userId, status, likeType, danmuId)
            // Set only after Repository.like returns, echoing danmuId with the caller's dto.
            islikedLiveData.value=Pair(danmuId,dto)
        }, {

        })
    }
}
