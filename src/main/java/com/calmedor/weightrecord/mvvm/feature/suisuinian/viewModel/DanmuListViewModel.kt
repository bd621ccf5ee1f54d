/*
 * Loads, likes, saves and comments on danmu items through the repository and passes each result to
 * screens through LiveData fields. Every network call runs inside the inherited launch block, and
 * results are sent with postValue, so the posting thread does not matter. The list and refresh
 * fields both carry the isRefresh flag, and the like and comment fields pair their payload with a
 * key. Because of this, observers can tell which item or request a result belongs to.
 */
package com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel

import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.mvvm.logic.model.DanmuDto
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

class DanmuListViewModel : BaseViewModel() {
    val danmuListLiveData = MutableLiveData<Pair<Boolean, List<DanmuResponse>>>()
    val likeLiveData = MutableLiveData<Pair<Long, LikeDto>>()
    val saveLiveData = MutableLiveData<DanmuDto>()
    val commentLiveData = MutableLiveData<Pair<Int, HttpResponse<DanmuResponse.Comment>>>() // Int : position
    val refreshLiveData = MutableLiveData<Boolean>()

    /**
     * Holds one danmu that is handed over by postDanmu, not loaded from the repository.
     */
    val danmuLiveData = MutableLiveData<DanmuResponse>()

    fun postDanmu(danmu: DanmuResponse) {
        danmuLiveData.postValue(danmu)
    }

    fun getDanmuList(isRefresh: Boolean, userId: Int?, versionCode: Int) {
        launch({
            val list = com.calmedor.weightrecord.mvvm.logic.Repository.getDanmuList(userId, versionCode)
            // Pairs the list with isRefresh so the observer can tell a refresh result from a later
            // page.
            danmuListLiveData.postValue(Pair(isRefresh, list))
        }, {
            // The second block given to launch posts the same isRefresh flag on its own to
            // refreshLiveData.
            refreshLiveData.postValue(isRefresh)
        })
    }

    fun getDanmuListNew(isRefresh: Boolean, page: Int, pageSize: Int, lastDanmuId: Long, sceneValue: Int) {
        launch({
            val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        }, {
            refreshLiveData.postValue(isRefresh)
        })
    }

    fun like(userId: Int, status: Int, likeType: Int, danmuId: Long, dto: LikeDto) {
        launch({
            Repository.instance.likeDanmu(userId, status, likeType, danmuId)
            // This is posted only after likeDanmu returns, keyed by danmuId so the matching item
            // can be found.
            likeLiveData.postValue(danmuId to dto)
        }, {
        })
    }

    fun saveDanmu(dto: DanmuDto) {
        launch({
            val request = DanmuRequest().apply {
                text = dto.text
                weight = dto.weight
                userid = dto.userId
                targetProgress = dto.targetProgress
                targetType = dto.targetType
                weightChange = dto.weightChange
                year = dto.year
                sex = dto.sex
                // Converts milliseconds to whole seconds before narrowing to Int; for example,
                // 12,345,678 ms becomes 12,345.
                createTime = (System.currentTimeMillis() / 1000).toInt()
                recordDay = dto.recordDay // 记录天数
                initialWeight = dto.initialWeight
            }

            val response = Repository.instance.saveDanmuRequest(dto.userId, request, 4)

            // Copies the id returned by the server onto the caller's dto, so observers of
            // saveLiveData receive the saved id.
            dto.danmuId = response.data.id
            saveLiveData.postValue(dto)
            AnalyticsTracker.trackSimpleEvent("danmaku_save")
        })
    }

    fun comment(
        position: Int,
        userId: String,
        danmuId: String,
        text: String,
        replyCommentId: String? = null,
        replyUserId: String? = null
    ) {
        launch({
            val response = Repository.instance.commentDanmu(
                userId,
                danmuId,
                text,
                replyCommentId,
                replyUserId
            )
            // The position passed in travels with the whole HttpResponse, not just its data.
            commentLiveData.postValue(position to response)
            AnalyticsTracker.trackSimpleEvent("comment_save")
        })
    }

}
