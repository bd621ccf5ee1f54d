/*
 * Runs the community feed screen's network actions through SocialRepository, each inside launchGo,
 * and reports outcomes through read-only LiveData views of private MutableLiveData fields. Feed
 * loads pass the caller's isRefresh flag along with the posts, so the observer can tell a reload
 * from an appended page. Publishing or deleting a post that is tied to a local record also updates
 * that record in WeightDatabase. The WeightChart table is used when the record type is 1000 and
 * the SignCard table otherwise. For those cases, whether a result is emitted depends on the
 * outcome of the local update.
 */
package com.calmedor.weightrecord.ui.danmu.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
import com.fenvatia.library.util.ToastUtil
import java.util.Date

class CommendFragmentViewModel : KBaseViewModel() {

    /**
     * Each emission pairs a page of posts with isRefresh; the list is null when the response
     * carries no data.
     */
    private val mutableHotList = MutableLiveData<Pair<MutableList<BBsHomeBean>?, Boolean>>()
    val hotList: LiveData<Pair<MutableList<BBsHomeBean>?, Boolean>>
        get() = mutableHotList

    /**
     * Same shape as hotList, but for the followed feed, which pages by the lastDanmuId cursor
     * instead of a page number.
     */
    private val mutableNewestList = MutableLiveData<Pair<MutableList<BBsHomeBean>?, Boolean>>()
    val newestList: LiveData<Pair<MutableList<BBsHomeBean>?, Boolean>>
        get() = mutableNewestList

    /**
     * Emits (status, followUserId) only after the server accepts a follow change.
     */
    private val mutableFollowState = MutableLiveData<Pair<Int, Int>>()
    val followState: LiveData<Pair<Int, Int>>
        get() = mutableFollowState

    /**
     * Carries the list position passed to like, not the post id, so the observer can locate the
     * row directly.
     */
    private val mutableLikeResult = MutableLiveData<Int>()
    val likeResult: LiveData<Int>
        get() = mutableLikeResult

    /**
     * Emits the postId of a post whose deletion finished, including any local record step.
     */
    private val mutableDeletePostResult = MutableLiveData<Int>()
    val deletePostResult: LiveData<Int>
        get() = mutableDeletePostResult

    /**
     * Emits (isCommentVisible, its negation, the request that was sent).
     */
    private val mutableSaveBBsResult = MutableLiveData<Triple<Boolean, Boolean, DanmuRequest>>()
    val saveBBsResult: LiveData<Triple<Boolean, Boolean, DanmuRequest>>
        get() = mutableSaveBBsResult

    fun loadHotList(
        imei: String, page: Int, userId: Int, pageSize: Int, versionCode: Int, isRefresh: Boolean
    ) {
        launchGo {
            val response =
                SocialRepository.getHomePosts(imei, page, userId, pageSize, versionCode)
            mutableHotList.postValue(response.data?.toMutableList() to isRefresh)
        }
    }

    fun loadNewestList(
        lastDanmuId: String,
        userId: Int,
        pageSize: Int,
        versionCode: Int,
        isRefresh: Boolean
    ) {
        launchGo {
            val response =
                SocialRepository.getFollowedPosts(lastDanmuId, userId, pageSize, versionCode)
            mutableNewestList.postValue(response.data?.toMutableList() to isRefresh)
        }
    }

    fun followUser(
        followUserId: Int,
        status: Int,
        userId: Int,
        versionCode: Int = 1
    ) {
        launchGo {
            val response =
                SocialRepository.followUser(followUserId, status, userId, versionCode)
            // Only result code 0 counts as success; any other code leaves followCount and
            // followState unchanged without telling the user.
            if (response.result.code == 0) {
                // Status 1 increments the cached followCount and any other status decrements it,
                // e.g. 5 becomes 6 or 4; the count is not clamped at zero.
                if (status == 1) {
                    UserAccountManager.getInstance().currentUser.followCount =
                        UserAccountManager.getInstance().currentUser.followCount + 1
                } else {
                    UserAccountManager.getInstance().currentUser.followCount =
                        UserAccountManager.getInstance().currentUser.followCount - 1
                }
                mutableFollowState.postValue(status to followUserId)
            }
        }
    }

    fun like(
        position: Int, postId: Int, status: Int, userId: Int, versionCode: Int = 1
    ) {
        launchGo {
            val response =
                SocialRepository.likePost(postId, status, userId, versionCode)
            // On failure the position is dropped and only a toast is shown, so the observer never
            // sees failed likes.
            when (response.result.code) {
                0 -> mutableLikeResult.postValue(position)
                else -> ToastUtil.showToast("当前网络不太顺畅，再试一次吧！", MainApplication.mContext)
            }
        }
    }

    /**
     * Sends the post, then records the server response on the matching local record so it is
     * linked to its published post.
     */
    fun saveBBs(
        danmuRequest: DanmuRequest,
        userId: Int,
        isCommentVisible: Boolean
    ) {
        launchGo {
            val response =
                SocialRepository.sendDanmu(danmuRequest, userId)
            if (response.result.code == 0) {
                // Punch types 1 and 2 skip the local record step and emit the result at once.
                if (danmuRequest.punchType != 2 && danmuRequest.punchType != 1) {
                    val data = response.data
                    // With no record summary there is nothing local to link, so the result is
                    // emitted without touching the database.
                    if (data.recordDataSummary.isNullOrEmpty()) {
                        mutableSaveBBsResult.postValue(
                            Triple(isCommentVisible, !isCommentVisible, danmuRequest)
                        )
                        return@launchGo
                    }
                    // Only the first summary entry is used; any further entries are ignored.
                    val recordDataSummary = data.recordDataSummary!![0]
                    // 1000 marks a weight record, other record types are stored as sign cards
                    if (recordDataSummary.recordType == 1000) {
                        val dao =
                            WeightDatabase.getInstance(MainApplication.mContext)
                                .getDao2(WeightChart::class.java)
                        // recordUniqueId is in seconds and is scaled to milliseconds for the Date
                        // match, e.g. 60 becomes 60000 ms; the !! throws if the server sent no id.
                        var weightChartList =
                            dao.queryBuilder().where().eq("updateTime", Date(recordDataSummary.recordUniqueId!! * 1000L)).and().eq("User", userId).query()
                        weightChartList?.let { weightCharts ->
                            if (!weightCharts.isNullOrEmpty()) {
                                val weightChart = weightCharts[0]
                                weightChart.postBase = JSON.toJSONString(data)
                                // The result is emitted only if a row was updated; when no weight
                                // record matches, the observer gets nothing.
                                if (dao.update(weightChart) > 0) {
                                    mutableSaveBBsResult.postValue(
                                        Triple(isCommentVisible, !isCommentVisible, danmuRequest)
                                    )
                                }
                            }
                        }
                    } else {
                        val dao =
                            WeightDatabase.getInstance(MainApplication.mContext)
                                .getDao2(SignCard::class.java)
                        var signCards =
                            dao.queryBuilder().where().eq("c_04", recordDataSummary.recordType).and().eq("c_08", userId).and().eq("c_02", recordDataSummary.recordUniqueId).query()
                        signCards?.let { cards ->
                            if (!cards.isNullOrEmpty()) {
                                val signCard = cards[0]
                                signCard.postBase = JSON.toJSONString(data)
                                // As with weight records, a missing or unchanged row means no
                                // result is emitted.
                                if (dao.update(signCard) > 0) {
                                    mutableSaveBBsResult.postValue(
                                        Triple(isCommentVisible, !isCommentVisible, danmuRequest)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    mutableSaveBBsResult.postValue(
                        Triple(isCommentVisible, !isCommentVisible, danmuRequest)
                    )
                }
            }
        }
    }

    /**
     * uniqueId and recordType identify the local record behind the post; both are needed for the
     * local step.
     */
    fun deletePost(
        deleteType: Int, postId: Int, userId: Int, uniqueId: Int? = null, recordType: Int? = null
    ) {

        launchGo {
            val response =
                SocialRepository.deletePost(deleteType, userId, postId)
            if (response.result.code == 0) {

                // A post with no local record is reported as deleted as soon as the server
                // succeeds. If uniqueId is set but recordType is null, nothing is emitted.
                if (uniqueId == null) {
                    mutableDeletePostResult.postValue(postId)
                } else if (recordType != null) {
                    // 1000 marks a weight record, keyed by its update time in seconds
                    if (recordType == 1000) {
                        val dao =
                            WeightDatabase.getInstance(MainApplication.mContext)
                                .getDao2(WeightChart::class.java)

                        // deleteType 0 keeps the local weight record and only clears its link to
                        // the post; any other value deletes the record row itself.
                        if (deleteType == 0) {
                            var weightChartList =
                                dao.queryBuilder().where().eq("updateTime", Date(uniqueId * 1000L)).and().eq("User", userId).query()
                            // No matching local row still counts as success, so the post is
                            // reported as deleted.
                            if (weightChartList.isNullOrEmpty()) {
                                mutableDeletePostResult.postValue(postId)
                                return@launchGo
                            }
                            val weightChart = weightChartList[0]
                            weightChart.postBase = null
                            // The result is emitted only when the row was actually updated.
                            if (dao.update(weightChart) > 0) {
                                mutableDeletePostResult.postValue(postId)
                            }
                        } else {
                            val builder = dao.deleteBuilder()
                            // The same seconds-to-milliseconds match as the lookup above selects
                            // the rows to delete.
                            builder.where().eq("updateTime", Date(uniqueId * 1000L)).and().eq("User", userId)
                            // The result is emitted only when at least one row was removed.
                            if (builder.delete() > 0) {
                                mutableDeletePostResult.postValue(postId)
                            }
                        }
                    } else {
                        val dao =
                            WeightDatabase.getInstance(MainApplication.mContext)
                                .getDao2(SignCard::class.java)
                        // Same split as for weight records: 0 unlinks the sign card, any other
                        // value deletes it.
                        if (deleteType == 0) {
                            var signCards =
                                dao.queryBuilder().where().eq("c_04", recordType).and().eq("c_08", userId).and().eq("c_02", uniqueId).query()
                            // A missing sign card is treated as already detached and reported as
                            // deleted.
                            if (signCards.isNullOrEmpty()) {
                                mutableDeletePostResult.postValue(postId)
                                return@launchGo
                            }
                            val signCard = signCards[0]
                            signCard.postBase = null
                            if (dao.update(signCard) > 0) {
                                mutableDeletePostResult.postValue(postId)
                            }
                        } else {
                            // The delete uses the same three-column match as the lookup for
                            // deleteType 0.
                            val builder = dao.deleteBuilder()
                            builder.where().eq("c_04", recordType).and().eq("c_08", userId).and().eq("c_02", uniqueId)
                            if (builder.delete() > 0) {
                                mutableDeletePostResult.postValue(postId)
                            }
                        }
                    }
                }
            }
        }
    }
}
