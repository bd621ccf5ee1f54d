/*
 * Backs the community post screens: each public method wraps a request to SocialRepository (or
 * Repository) in launchGo and reports the outcome through a private MutableLiveData exposed as a
 * read-only LiveData. Most methods treat result.code == 0 as success and otherwise leave their
 * LiveData untouched, so observers only hear about successes unless noted. Publishing and deleting
 * a post tied to a record also edit the local WeightDatabase: WeightChart rows for recordType
 * 1000, SignCard rows for other types, storing or clearing the post JSON in postBase. Some of
 * these local edits then refresh SignCardManager or notify WeightChangeManager so other screens
 * redraw.
 */
package com.calmedor.weightrecord.ui.danmu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.BBsSuggest
import com.calmedor.weightrecord.mvvm.logic.model.SignUserSuggest
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.DeviceInfoUtils
import com.fenvatia.library.util.ToastUtil
import java.util.Date

class BBsViewModel : KBaseViewModel() {




    /**
     * Set only by saveBBs. The first two values are always opposite (isCommentVisible, then its
     * negation), and the third is the request that was sent.
     */
    private val danmuData = MutableLiveData<Triple<Boolean, Boolean, DanmuRequest>>()
    val danmuLive: LiveData<Triple<Boolean, Boolean, DanmuRequest>> = danmuData

    private val errorData = MutableLiveData<String>()
    val errorLive: LiveData<String> = errorData

    /**
     * Holds the comment's list position with the raw response. It is set whatever the result code,
     * so observers must check the code themselves.
     */
    private val commentData = MutableLiveData<Pair<Int, HttpResponse<BBsComment>>>()
    val commentLive: LiveData<Pair<Int, HttpResponse<BBsComment>>> = commentData

    /**
     * The Boolean is the isRefresh flag passed to followList, which lets the observer replace the
     * list rather than append to it.
     */
    private val suggestData = MutableLiveData<Pair<Boolean, BBsSuggest?>>()
    val suggestLive: LiveData<Pair<Boolean, BBsSuggest?>> = suggestData

    /**
     * Holds (status, author id taken from the BBsHomeBean) after follow succeeds.
     */
    private val followData = MutableLiveData<Pair<Int, Int>>()
    val followLive: LiveData<Pair<Int, Int>> = followData

    /**
     * The adapter position of the post whose like succeeded in like.
     */
    private val positionData = MutableLiveData<Int>()
    val positionLive: LiveData<Int> = positionData

    /**
     * Shared by getPostByRecordId and getBBsDetail, so an observer cannot tell which call produced
     * a value.
     */
    private val homeData = MutableLiveData<BBsHomeBean?>()
    val homeLive: LiveData<BBsHomeBean?> = homeData


    private val likeBBsData = MutableLiveData<Boolean>()
    val likeBBsLive: LiveData<Boolean> = likeBBsData

    /**
     * True or false from the Rx result of delSignCard; any error in that stream posts false.
     */
    private val signCardDeleteData = MutableLiveData<Boolean>()
    val signCardDeleteLive: LiveData<Boolean> = signCardDeleteData

    private val weightChartDeleteData = MutableLiveData<Boolean>()
    val weightChartDeleteLive: LiveData<Boolean> = weightChartDeleteData

    /**
     * Holds (postId, deleteType) from delPost, posted once the server and any local record step
     * have succeeded.
     */
    private val deletePostData = MutableLiveData<Pair<Int, Int>>()
    val deletePostLive: LiveData<Pair<Int, Int>> = deletePostData


    /**
     * The id of the comment removed by delComment.
     */
    private val deleteCommentData = MutableLiveData<Int>()
    val deleteCommentLive: LiveData<Int> = deleteCommentData

    /**
     * The Boolean is true only when listComment was called with lastCommentId exactly 0, meaning
     * the list should be replaced.
     */
    private val commentListData = MutableLiveData<Pair<Boolean, List<BBsComment>>>()
    val commentListLive: LiveData<Pair<Boolean, List<BBsComment>>> = commentListData

    /**
     * Loads one page of suggestions and posts (isRefresh, data) only on code 0. sex defaults to 0,
     * and a null lastDanmuId is passed to the server unchanged.
     */
    fun followList(isRefresh: Boolean,
        lastDanmuId: Int?,
        userId: Int,
        pageSize: Int,
        weight: Float?,
        versionCode: Int,
        sex:Int = 0
    ) {
        launchGo(
            {
                // The repository takes its arguments in a different order from this method's
                // parameters (sex before versionCode, weight last), so keep the positions as
                // written.
                val socialSuggestResponse = SocialRepository.getSuggestions(lastDanmuId, userId,pageSize, sex, versionCode, weight)
                if (socialSuggestResponse.result.code == 0 ) {
                    // success
                    suggestData.setValue(Pair(isRefresh,socialSuggestResponse.data))
                }
            }
        )
    }

    /**
     * What the page after a sign shows: the latest posts of those who interacted with the user's
     * posts, of those followed, and a pending gift (GET android/bbs/signSuggest.json).
     */
    private val signUserSuggestData = MutableLiveData<SignUserSuggest>()
    val signUserSuggestLiveData: LiveData<SignUserSuggest> = signUserSuggestData

    /**
     * On a non-zero code nothing is posted, so observers keep whatever value they had before.
     */
    fun loadSignUserSuggest(type: Int, userId: Int, versionCode: Int) {
        launchGo(
            {
                val response = SocialRepository.getSignSuggest(type, userId, versionCode)
                if (response.result.code == 0) {
                    signUserSuggestData.setValue(response.data)
                }
            }
        )
    }

    /**
     * The post of [toUserId] linked to one of that user's records (GET
     * android/bbs/getPostByRecord.json); posted to homeLive like getBBsDetail.
     */
    fun getPostByRecordId(recordId: Long, recordType: Int, userId: Int, toUserId: Int) {
        launchGo(
            {
                // toUserId owns the post while userId is the viewer; both go to the server
                // unchanged.
                val response = SocialRepository.getPostByRecordId(recordId, recordType, userId, toUserId)
                if (response.result.code == 0) {
                    homeData.setValue(response.data)
                }
            }
        )
    }

    /**
     * Only a code-0 response reaches homeLive, so a failed load leaves the previous post shown.
     */
    fun getBBsDetail(postId : Int, userId: Int) {
        launchGo(
            {
                val postDetailResponse = SocialRepository.getPostDetail(postId, userId)
                if (postDetailResponse.result.code == 0 ) {
                    // success
                    homeData.setValue(postDetailResponse.data)
                }
            }
        )
    }

    /**
     * On success only the position is posted, and the adapter updates that row. On failure a toast
     * asking the user to retry on a poor network is shown using the application context, and no
     * LiveData changes.
     */
    fun like(position: Int, postId : Int, status : Int, userId: Int, versionCode: Int = 1) {
        launchGo (
            { 
                val setLikeResponse = SocialRepository.likePost(postId, status, userId, versionCode)
                if (setLikeResponse.result.code == 0) {
                    positionData.setValue(position)
                } else {
                    ToastUtil.showToast("当前网络不太顺畅，再试一次吧！", MainApplication.mContext)
                }
            }
        )
    }

    /**
     * On success likeBBsLive gets true first, then likeCountLiveData gets the post id, so two
     * separate observers react in that order. Failures are silent.
     */
    fun likeBBs( postId : Int, status : Int, userId: Int, versionCode: Int = 1) {
        launchGo (
            {
                val setLikeResponse = SocialRepository.likePost(postId, status, userId, versionCode)
                if (setLikeResponse.result.code == 0) {
                    likeBBsData.setValue(true)
                    // likeCountData is declared further down but is already initialised by the
                    // time this block runs, because construction finishes before any method call.
                    likeCountData.setValue(postId)
                }
            }
        )
    }

    /**
     * The post id whose like was toggled (likeBBs); the suggestion holder flips its like state.
     */
    private val likeCountData = MutableLiveData<Int>()
    val likeCountLiveData: LiveData<Int> = likeCountData

    /**
     * True once a one-key like of several posts was sent; the holder greys its button.
     */
    private val likeDisabledData = MutableLiveData<Boolean>()
    val likeDisabledLiveData: LiveData<Boolean> = likeDisabledData

    /**
     * Likes (status 0, android/bbs/like.d) each post of [postIds], ids joined by commas; the
     * holder has already counted them locally.
     */
    fun updateLikes(userId: Int, postIds: String) {
        launchGo(
            {
                // Ids are split on commas, trimmed and parsed, and anything non-numeric is
                // dropped. For example, "12, 7,,x" sends likes for 12 and 7 only. Requests go one
                // after another, and their results are ignored.
                postIds.split(",").mapNotNull { it.trim().toIntOrNull() }.forEach {
                    SocialRepository.likePost(it, 0, userId, 1)
                }
                // Set to true once the loop ends, even if some likes failed or the string held no
                // valid id (an empty string sends nothing yet still disables the button).
                likeDisabledData.setValue(true)
            }
        )
    }

    /**
     * One page of the posts listed under a just-published post (the community hot list,
     * android/bbs/hotList.json, paged by [pageNum]); [type] and [bbsId] name the post they follow.
     */
    private val topicListData = MutableLiveData<List<BBsHomeBean>?>()
    val topicList: LiveData<List<BBsHomeBean>?> = topicListData

    /**
     * Calls getHomePosts with the device id and a fixed last argument of 1.
     */
    fun loadPage(type: Int, bbsId: Int, pageNum: Int, pageSize: Int, userId: Int) {
        launchGo(
            {
                val response = SocialRepository.getHomePosts(DeviceInfoUtils.getDeviceId(MainApplication.mContext), pageNum, userId, pageSize, 1)
                // A failed response posts null so the observer can tell failure from an empty
                // page. On success the post with id bbsId is removed. For example, ids [5, 9, 12]
                // with bbsId 9 become [5, 12].
                topicListData.setValue(if (response.result.code == 0) response.data?.filter { it.id != bbsId } else null)
            }
        )
    }

    /**
     * Others' posts of [punchType] for users of about [weight] (the suggestions of
     * android/bbs/followPostList.json: the followed and recommended posts of that punch type).
     */
    private val punchPostsData = MutableLiveData<List<BBsHomeBean>>()
    val punchPostsLiveData: LiveData<List<BBsHomeBean>> = punchPostsData

    /**
     * Always asks for 20 suggestions from the start (no last id), with sex passed as null and
     * version 1.
     */
    fun loadPunchPosts(weight: Float, userId: Int, punchType: Int) {
        launchGo(
            {
                val response = SocialRepository.getSuggestions(null, userId, 20, null, 1, weight)
                val suggest = response.data
                if (response.result.code == 0 && suggest != null) {
                    // Follow-list posts come first, then recommended ones, and a null list counts
                    // as empty. Only posts matching punchType and not written by userId are kept.
                    punchPostsData.setValue(((suggest.followList ?: emptyList()) + (suggest.recommendList ?: emptyList()))
                        .filter { it.punchType == punchType && it.userid != userId })
                }
            }
        )
    }

    /**
     * A null lastCommentId is sent to the server as 0, but the first-page flag is computed from
     * the value as passed, so it is true only for an explicit 0.
     */
    fun listComment(lastCommentId : Int? = 0, userId: Int, pageSize: Int, postId : Int, versionCode: Int = 1) {
        launchGo (
            {
                val commentList = SocialRepository.getComments(lastCommentId?:0, userId, pageSize, postId, versionCode)
                if (commentList.result.code == 0) {
                    // success
                    commentListData.setValue(Pair(lastCommentId != null && lastCommentId == 0, commentList.data))
                }
            }
        )
    }

    /**
     * Publishes a post. If the server response links it to a local record, the post JSON is
     * written into that record before danmuLive fires; a server error goes to errorLive instead.
     */
    fun saveBBs(danmuRequest: DanmuRequest, userId: Int, isCommentVisible:Boolean) {
        launchGo(
                {
                    val sendDanmuResponse = SocialRepository.sendDanmu(danmuRequest, userId)
                    if (sendDanmuResponse.result.code == 0) {
                        // Punch types 1 and 2 skip the local record step entirely and report
                        // success right away.
                        if (danmuRequest.punchType != null && danmuRequest.punchType == 2) {
                            danmuData.setValue(Triple(isCommentVisible, !isCommentVisible, danmuRequest))
                            return@launchGo
                        }
                        if (danmuRequest.punchType != null && danmuRequest.punchType == 1) {
                            danmuData.setValue(Triple(isCommentVisible, !isCommentVisible, danmuRequest))
                            return@launchGo
                        }
                        // The response data is cast to BBsHomeBean, because only that type carries
                        // recordDataSummary.
                        val bbsHomeBean = sendDanmuResponse.data as BBsHomeBean
                        val recordDataSummary = bbsHomeBean.recordDataSummary
                        if (recordDataSummary != null && !recordDataSummary.isNullOrEmpty()) {
                            // Only the first summary is used; any others are ignored.
                            val summary = recordDataSummary[0]
                            // Type 1000 is stored in the WeightChart table, and every other type
                            // is stored in SignCard.
                            if (summary.recordType == 1000) {
                                // 体重
                                val weightChartDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart::class.java)
                                // recordUniqueId is in seconds, while updateTime is a Date, so it
                                // is multiplied by 1000 to get milliseconds. For example, 1_000
                                // becomes Date(1_000_000). The !! throws if the id is missing.
                                val list = weightChartDao.queryBuilder().where().eq("updateTime", Date(summary.recordUniqueId!! * 1000L)).and().eq("User", userId).query()
                                if (!list.isNullOrEmpty()) {
                                    val weightChart = list[0]
                                    // Stores the whole post as JSON in postBase, which links the
                                    // local record to its post.
                                    weightChart.postBase = JSON.toJSONString(bbsHomeBean)
                                    val updateResult = weightChartDao.update(weightChart)
                                    // danmuLive fires only when a row was actually updated. If no
                                    // matching row exists, nothing is posted even though the
                                    // server accepted the post.
                                    if (updateResult > 0) {
                                        // success
                                        danmuData.setValue(Triple(isCommentVisible, !isCommentVisible, danmuRequest))
                                    }
                                }
                            } else {
                                val weightChartDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard::class.java)
                                // SignCard rows are matched on column c_04 (record type), c_08
                                // (user) and c_02 (record unique id).
                                val list = weightChartDao.queryBuilder().where().eq("c_04", summary.recordType).and().eq("c_08", userId).and().eq("c_02", summary.recordUniqueId).query()
                                if (!list.isNullOrEmpty()) {
                                    val signCard = list[0]
                                    signCard.postBase = JSON.toJSONString(bbsHomeBean)
                                    val updateResult = weightChartDao.update(signCard)
                                    if (updateResult > 0) {
                                        // success
                                        danmuData.setValue(Triple(isCommentVisible, !isCommentVisible, danmuRequest))
                                    }
                                }
                            }
                            // Returning here keeps the unconditional post below from firing a
                            // second time.
                            return@launchGo
                        }
                        // Reached when the post has no record summary, so there is nothing local
                        // to update.
                        danmuData.setValue(Triple(isCommentVisible, !isCommentVisible, danmuRequest))
                    } else {
                        // postValue is used here, so the server message can be delivered from any
                        // thread.
                        errorData.postValue(sendDanmuResponse.result.msg)
                    }
                },
                {
                    // The second block passed to launchGo sends a fixed text meaning network
                    // error.
                    errorData.postValue("网络异常")
                }
        )
    }

    //评论
    fun commentBBS(position :Int = 0, userId: Int, bbsId: Int, text: String, replyCommentId: Int? = null, replyUserId: Int? = null) {
        // Sends a comment, or a reply when replyCommentId and replyUserId are given.
        launchGo(
                {
                    val commentResponse = SocialRepository.postComment(userId, bbsId, text, replyCommentId, replyUserId)
                    // The analytics event is recorded after every comment response, whether or not
                    // it succeeded.
                    commentData.setValue(Pair(position, commentResponse))
                    AnalyticsTracker.trackSimpleEvent("comment_save")
                }
        )
    }

    /**
     * Posts the removed comment id only when the server returns code 0.
     */
    fun delComment(userId: Int, commentId: Int) {
        launchGo(
            {
                val deleteCommentResponse = SocialRepository.deleteComment(userId, commentId)
                if (deleteCommentResponse.result.code == 0) {
                    // success
                    deleteCommentData.setValue(commentId)
                }

            }
        )
    }

    /**
     * The server deletion always comes first, and local data changes only after code 0. deleteType
     * 0 keeps the local record and only clears its postBase link, while any other value deletes
     * the record itself.
     */
    fun delPost(deleteType: Int, postId: Int, userId: Int,uniqueId: Int? = null, recordType : Int? = null   ) {
        launchGo(
            {
                val deletePostResponse = SocialRepository.deletePost(deleteType, userId, postId)
                if (deletePostResponse.result.code == 0) {
                    // With no uniqueId there is no local record to touch, so success is reported
                    // at once.
                    if (uniqueId == null) {
                        // success
                        deletePostData.setValue(Pair(postId, deleteType))
                        return@launchGo
                    }
                    // A uniqueId without a recordType returns without posting anything.
                    if (recordType == null) {
                        return@launchGo
                    }
                    // 体重
                    if (recordType == 1000) {
                        val weightChartDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart::class.java)
                        if (deleteType == 0) {
                            // 修改
                            val list = weightChartDao.queryBuilder().where().eq("updateTime", Date(uniqueId * 1000L)).and().eq("User", userId).query()
                            // A missing local row still counts as success, since there is no link
                            // left to clear.
                            if (list.isNullOrEmpty()) {
                                deletePostData.setValue(Pair(postId, deleteType))
                            } else {
                                val weightChart = list[0]
                                weightChart.postBase = null
                                val updateResult = weightChartDao.update(weightChart)
                                if (updateResult > 0) {
                                    // success
                                    deletePostData.setValue(Pair(postId, deleteType))
                                    // Reloads the sign card items with an empty callback so card
                                    // lists pick up the cleared link.
                                    SignCardManager.getInstance().loadItems {
                                    }
                                }
                            }
                            return@launchGo
                        }
                        // Any non-zero deleteType removes the weight record itself, matched the
                        // same way by time and user.
                        val deleteBuilder = weightChartDao.deleteBuilder()
                        deleteBuilder.where().eq("updateTime", Date(uniqueId * 1000L)).and().eq("User", userId)
                        val result = deleteBuilder.delete()
                        if (result > 0) {
                            // success
                            WeightChangeManager.getInstance().notifyWeightChanged(-1f, Date(uniqueId * 1000L), null)
                            deletePostData.setValue(Pair(postId, deleteType))
                        }
                        return@launchGo
                    }

                    // Same flow as the weight branch, but SignCard rows are matched on c_04, c_08
                    // and c_02.
                    val weightChartDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard::class.java)
                    if (deleteType == 0) {
                        // 修改
                        val list = weightChartDao.queryBuilder().where().eq("c_04", recordType).and().eq("c_08", userId).and().eq("c_02", uniqueId).query()
                        if (list.isNullOrEmpty()) {
                            deletePostData.setValue(Pair(postId, deleteType))
                        } else {
                            val signCard = list[0]
                            signCard.postBase = null
                            val updateResult = weightChartDao.update(signCard)
                            if (updateResult > 0) {
                                // success
                                deletePostData.setValue(Pair(postId, deleteType))
                                SignCardManager.getInstance().loadItems {
                                }
                            }
                        }
                        return@launchGo
                    }
                    // Deletes the card row, and on success reports the deletion and reloads sign
                    // card items.
                    val deleteBuilder = weightChartDao.deleteBuilder()
                    deleteBuilder.where().eq("c_04", recordType).and().eq("c_08", userId).and().eq("c_02", uniqueId)
                    val result = deleteBuilder.delete()
                    if (result > 0) {
                        // success
                        deletePostData.setValue(Pair(postId, deleteType))
                        SignCardManager.getInstance().loadItems {
                        }
                    }
                }
            }
        )
    }

    fun delSignCard(signCard: SignCard) {
        launchGo(
            {
                // The deletion is an Rx stream observed on the Android main thread, so setValue is
                // called there. launchGo only covers subscribing, not the deletion's outcome.
                SignCardRepository().deleteSignCard(signCard.id, signCard.localId, signCard.getCardType()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                    signCardDeleteData.setValue(it)
                }, {
                    signCardDeleteData.setValue(false)
                })
            }
        )
    }

    /**
     * createTime is in seconds. The server record is deleted first, then the local WeightChart row
     * at Date(createTime * 1000L) for that user.
     */
    fun delWeightChart(createTime: Int, userId: Int, versionCode: Int = 5) {
        launchGo(
            {
                val syncRecordResponse = Repository.deleteData(createTime, userId, versionCode)
                if (syncRecordResponse.result.code == 0) {
                    val weightChartDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart::class.java)
                    val deleteBuilder = weightChartDao.deleteBuilder()
                    deleteBuilder.where().eq("updateTime", Date(createTime * 1000L)).and().eq("User", userId)
                    val result = deleteBuilder.delete()
                    // True is posted only when a local row was removed. Otherwise, and on a server
                    // failure, nothing is posted, never false.
                    if (result > 0) {
                        // success
                        WeightChangeManager.getInstance().notifyWeightChanged(-1f, Date(createTime * 1000L), null)
                        weightChartDeleteData.setValue(true)
                    }
                }
            }
        )
    }

    /**
     * Likes (status 0) or un-likes (status 1) a comment (POST android/bbs/likeComment.d); the
     * message list redraws the row itself.
     */
    fun likeComment(position: Int, userId: Int, comment: BBsComment, status: Int) {
        // A comment without an id returns before any request is made. The response is never read,
        // and no LiveData changes.
        val commentId = comment.id ?: return
        launchGo(
            {
                SocialRepository.likeComment(commentId, status, userId)
            }
        )
    }

    /**
     * Follows (status 1) or unfollows a user known by id only; mBBSFollowLiveData gets
     * (status, followUserId), as follow's followLive.
     */
    private val bbsFollowData = MutableLiveData<Pair<Int, Int>>()
    val mBBSFollowLiveData: LiveData<Pair<Int, Int>> = bbsFollowData

    /**
     * On success the cached current user's followCount is adjusted locally: status 1 adds one, and
     * any other status subtracts one.
     */
    fun followUser(followUserId: Int, status: Int, userId: Int, versionCode: Int = 1) {
        launchGo(
            {
                val response = SocialRepository.followUser(followUserId, status, userId, versionCode)
                if (response.result.code == 0) {
                    val user = UserAccountManager.getInstance().getCurrentUser()
                    user.followCount = if (status == 1) user.followCount + 1 else user.followCount - 1
                    bbsFollowData.setValue(Pair(status, followUserId))
                }
            }
        )
    }

    /**
     * Works like followUser, but followLive reports the post author's userid from bean, which must
     * be non-null, rather than followUserId.
     */
    fun follow(bean: BBsHomeBean, followUserId: Int, status: Int, userId: Int, versionCode: Int = 1) {
        launchGo(
            {
                val changeFollowStatusResponse = SocialRepository.followUser(followUserId, status, userId, versionCode)
                if (changeFollowStatusResponse.result.code == 0) {
                    // success
                    if (status == 1) {
                        // The local followCount changes only after the server accepts the change,
                        // so the cached count matches the server's only for successful calls.
                        UserAccountManager.getInstance().getCurrentUser().followCount = UserAccountManager.getInstance().getCurrentUser().followCount + 1
                    } else {
                        UserAccountManager.getInstance().getCurrentUser().followCount = UserAccountManager.getInstance().getCurrentUser().followCount - 1
                    }
                    followData.setValue(Pair(status, bean.userid!!))
                }
            }
        )
    }
}
