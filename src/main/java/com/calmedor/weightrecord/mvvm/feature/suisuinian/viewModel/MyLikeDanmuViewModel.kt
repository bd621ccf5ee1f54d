/*
 * Wraps Repository calls in the two-block launch from BaseViewModel and publishes each outcome to
 * LiveData for the liked-danmu screen. The getters return the mutable holders themselves, so
 * observers share them with the view model. like echoes the caller's dto, and likeList posts data
 * only on code 0.
 */
package com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.DanmuLikeResponse
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

/**
 * 我赞过的弹幕
 */
class MyLikeDanmuViewModel: BaseViewModel() {

    /**
     * First is the isRefsh flag from listLikeDanmu, so observers can tell a refresh page from a
     * later page.
     */
    private val listResult = MutableLiveData<Pair<Boolean, List<BBsHomeBean>>>()
    /**
     * Keyed by danmu id, so the observer knows which item the dto belongs to.
     */
    private val likeResult = MutableLiveData<Pair<Long, LikeDto>>()
    private val refreshState = MutableLiveData<Boolean>()
    private val likeList = MutableLiveData<List<DanmuLikeResponse>>()

    fun getLikeList(): MutableLiveData<List<DanmuLikeResponse>> {
        return likeList
    }

    fun getLikeResult(): MutableLiveData<Pair<Long, LikeDto>> {
        return likeResult
    }

    fun getListResult(): MutableLiveData<Pair<Boolean, List<BBsHomeBean>>> {
        return listResult
    }

    fun getRefreshState(): MutableLiveData<Boolean> {
        return refreshState
    }

    fun like(userId:Int,status:Int, likeType:Int,danmuId:Long,dto: LikeDto) {
        launch({
            Repository.likeDanmu(userId, status, likeType, danmuId)
            // The repository reply is not read; the dto passed in is posted unchanged.
            getLikeResult().value = Pair(danmuId,dto)
        }, {

        })
    }

    /**
     * 点赞列表
     */
    fun likeList(danmuId: String,lastLikeId:Int,pageSize:Int,userId: Int,versionCode:Int){
        launch({
            val result = Repository.listDanmuLikes(danmuId,lastLikeId,pageSize,userId,versionCode)
            // On a non-zero code likeList keeps its old value and nothing else is posted.
            if (result.result.code == 0) {
                getLikeList().value = result.data
            }
        }, {})
    }

    fun listLikeDanmu(
        isRefsh: Boolean,
        pageNum: Int,
        pageSize: Int,
        userId: Int,
        versionCode: String
    ) {
        launch({
            val danmuList = Repository.listLikeDanmu(pageNum, pageSize, userId, versionCode)
            getListResult().value = Pair(isRefsh, danmuList)
        }, {
            // The second block posts only the flag, e.g. true when a refresh call took this path.
            getRefreshState().value = isRefsh
        })
    }

}
