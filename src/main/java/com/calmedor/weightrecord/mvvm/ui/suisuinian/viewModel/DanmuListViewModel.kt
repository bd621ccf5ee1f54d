/*
 * ViewModel for a danmu list screen: each action calls a suspending Repository function inside
 * BaseViewModel.launch and publishes the result on its own MutableLiveData for the UI to observe.
 * Most actions post only after the repository call returns; deleteItem posts at once without any
 * network call, and checkSocialName posts nothing.
 */
package com.calmedor.weightrecord.mvvm.ui.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.Repository
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.mvvm.logic.model.PostDo

class DanmuListViewModel : BaseViewModel() {

    /**
     * First of the pair is the caller's isRefresh flag, so the observer can tell a refresh from an
     * appended page; second is the fetched list.
     */
    val danmuLiveData = MutableLiveData<Pair<Boolean, List<DanmuResponse>>>()
    val isRefreshStatus = MutableLiveData<Boolean>()

    fun getDanmuList(isRefresh: Boolean, userId: Int?, versionCode: Int) {
        launch({
            val list = Repository.getDanmuList(userId, versionCode)
            danmuLiveData.value = Pair(isRefresh, list)
        }, {
            // This second block passed to launch echoes isRefresh on isRefreshStatus; when it runs
            // is decided by BaseViewModel.launch.
            isRefreshStatus.value = isRefresh
        })
    }

    val deleteDanmuLivedata = MutableLiveData<DanmuResponse>()

    /**
     * Only signals the observer; no repository call is made here.
     */
    fun deleteItem(danmu: DanmuResponse) {
        deleteDanmuLivedata.value = danmu
    }

    val islikedLiveData = MutableLiveData<Pair<Long, LikeDto>>()

    fun like(userId: Int, status: Int, likeType: Int, danmuId: Long, dto: LikeDto) {
        launch({
            Repository.like(userId, status, likeType, danmuId)
            // Pairs the danmu id with the caller's dto unchanged so the observer can find and
            // update that item.
            islikedLiveData.value = Pair(danmuId, dto)
        }, {

        })
    }

    fun checkSocialName(userId: String, socialName: String) {
        launch({
            // The result is ignored; no LiveData is updated.
            Repository.checkSocialName(userId, socialName)
        })
    }

    val commentDanmuLiveData = MutableLiveData<Pair<Int, HttpResponse<DanmuResponse.Comment>>>()

    fun comment(
        position: Int,
        userId: String,
        danmuId: String,
        text: String,
        replyCommentId: String? = null,
        replyUserId: String? = null
    ) {
        launch({
            val data = Repository.comment(userId, danmuId, text, replyCommentId, replyUserId)
            // Position lets the observer map the response back to its list row.
            commentDanmuLiveData.value = Pair(position, data)
        })
    }

    val postDanmuLiveData = MutableLiveData<PostDo>()

    fun saveDanmu(dto: PostDo) {
        launch({
            val data = Repository.saveDanmu(
                dto.createTime,
                null,
                dto.recordDay,
                dto.text,
                dto.targetType,
                dto.userId, dto.weight, dto.weightChange, dto.sex, "${dto.anonymous}", 3
            )
            // The !! throws if the response carries no data; the new id is written into the
            // caller's dto before it is posted.
            dto.danmuId = data.data!!.id
            postDanmuLiveData.value = dto
        })
    }
}
