/*
 * Backs the community profile and post screens: each public method starts work through launch,
 * calls SocialRepository (or Repository for collected info), and on a result code of 0 pushes the
 * payload into a private MutableLiveData that screens observe through a read-only LiveData.
 * Results reach the UI only through these fields, never as return values. Several methods also
 * change the signed-in user held by UserAccountManager, such as its follow count or its whole
 * profile model. Non-zero codes are dropped silently except in the profile, search and
 * collected-info calls, which post a message, and in commentBbs, which hands back the whole
 * response.
 */
package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.bean.SearchSocialResponse
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo
import com.calmedor.weightrecord.mvvm.logic.model.PersonBBsList
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
import com.calmedor.weightrecord.repository.UserRepository

class PersonBBsViewModel : KBaseViewModel() {
    // 加载状态
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingStateLive: LiveData<Boolean> get() = _loadingState
    
    // 消息状态
    private val _messageState = MutableLiveData<String>()
    val messageStateLive: LiveData<String> get() = _messageState

    /**
     * Pairs the list position the comment was made from with the raw response, so the observer
     * must check the code itself.
     */
    private val _commentResult = MutableLiveData<Pair<Int,HttpResponse<BBsComment>>>()
    val commentResultLive: LiveData<Pair<Int,HttpResponse<BBsComment>>> get() = _commentResult
    private val _updateUserResult = MutableLiveData<Boolean>()
    val updateUserResultLive: LiveData<Boolean> get() = _updateUserResult
    /**
     * Holds the follow status that was sent (first) and the id of the user it applied to (second).
     */
    private val _followResult = MutableLiveData<Pair<Int,Int>>()
    val followResultLive: LiveData<Pair<Int,Int>> get() = _followResult
    private val _likePosition = MutableLiveData<Int>()
    val likePositionLive: LiveData<Int> get() = _likePosition
    private val _personInfo = MutableLiveData<BBsPersonInfo>()
    val personInfoLive: LiveData<BBsPersonInfo> get() = _personInfo
    private val _personBBsList = MutableLiveData<PersonBBsList>()
    val personBBsListLive: LiveData<PersonBBsList> get() = _personBBsList
    
    // 黑名单管理结果
    private val _blackManagerResult = MutableLiveData<Boolean>()
    val blackManagerResultLive: LiveData<Boolean> get() = _blackManagerResult
    
    // 黑名单用户列表
    private val _blackUsers = MutableLiveData<List<SocialUserBean>>()
    val blackUsersLive: LiveData<List<SocialUserBean>> get() = _blackUsers
    
    // 最近发布的图片
    private val _recentPostPics = MutableLiveData<List<String>>()
    val recentPostPicsLive: LiveData<List<String>> get() = _recentPostPics

    /**
     * fetchPersonBBsInfo passes null for lastDanmuId on its first load; the page that comes back
     * replaces the previous value rather than being appended.
     */
    fun fetchPersonBBsList(lastDanmuId: Int?,userId: Int,pageSize: Int,toUserId: Int,) {
        launch({
           val result= SocialRepository.getUserPosts(lastDanmuId,userId,pageSize,toUserId)
           if(result.result.code==0){
               _personBBsList.value=result.data
           }
        })
    }
    fun fetchPersonFollowCount(userId: Int) {
        launch({
            // The same id is passed as both the viewed and the viewing user, so this reads the
            // caller's own info.
            val result= SocialRepository.getUserInfo(userId,userId)
            if(result.result.code==0&&result.data!=null){
                // A null followCount, or no signed-in user, leaves the cached count as it was.
                result.data.followCount?.also {
                    UserAccountManager.getInstance().currentUser?.apply {
                        followCount=it
                    }
                }

            }
        })
    }
    fun likePost(position:Int,postId: Int,status: Int,userId: Int,versionCode: Int=1) {
        launch({
            val result= SocialRepository.likePost(postId,status,userId,versionCode)
           if(result.result.code== 0){
               // Only the position is posted, so the observer redraws that row; a non-zero code
               // leaves the like state unchanged on screen.
               _likePosition.value=position
           }
        })
    }
    
    /** The collected-information grid of one kind (UserInformationDetailActivity); errorLiveData on failure. */
    private val _userInformation = MutableLiveData<String?>()
    val userInformationLiveData: LiveData<String?> = _userInformation
    private val _error = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?> = _error

    fun loadUserInformation(userId: Int, type: Int, versionCode: Int) {
        launch({
            val result = Repository.getCollectedInfo(userId, type, versionCode)
            // A non-zero code reports the server message, and a thrown error reports its message,
            // both through errorLiveData.
            if (result.result.code == 0) _userInformation.value = result.data else _error.value = result.result.msg
        }, { _error.value = it.message })
    }

    // 获取黑名单用户列表
    fun fetchBlackUsers(lastUpdateTime: Long, pageSize: Int, userId: Int, versionCode: Int = 1) {
        launch({
            val result = SocialRepository.getSocialUsers(lastUpdateTime, pageSize, userId, versionCode)
            if (result.result.code == 0) {
                _blackUsers.value = result.data
            }
        })
    }
    
    // 获取最近发布的图片
    fun fetchRecentPostPics(userId: Int, versionCode: Int) {
        launch({
            // The posted list comes from SocialRepository.getHotKeywords with the user id and
            // version.
            val result = SocialRepository.getHotKeywords(userId, versionCode)
            if (result.result.code == 0) {
                _recentPostPics.value = result.data
            }
        })
    }
    
    fun updateUserInfoFromModel(model: UserBaseModel,userBackground: String?) {
        this.launch({
            val result = SocialRepository.updateSocialProfile(
                model.height, model.socialName,
                model.socialAvatar, model.sex, model.userId,
                model.year, model.activityModel,userBackground,
                model.themeFlags,
                model.themeId
            )
            if (result.result.code == 0) {
                // A new background is recorded as an ImageVerify with status 0, serialized to JSON
                // before the model is saved, so the stored copy carries it.
                userBackground?.let {
                    val imageVerify=ImageVerify().apply {
                        image=it
                        status=0
                    }
                    model.userBackgroundVerify=JSON.toJSONString(imageVerify)
                }
                // The model is written locally and then becomes the current user, so later reads
                // of currentUser see the new profile without another fetch.
                UserRepository().saveUserModel(model).subscribe()
                UserAccountManager.getInstance().currentUser=model
                _updateUserResult.value = true
            } else
                _messageState.value = result.result.msg
        }, {
            _messageState.value = it.message
        })
    }

    fun updateUserInfo(
        height: Int?,
        socialName: String?,
        socialAvatar: String?,
        sex: Int?,
        userId: Int,
        year: Int?,
        activityModel: Int?,
        userBackground: String?,
        themeFlags: Int?,
        themeId: Int?,
    ) {
        launch({
            val result = SocialRepository.updateSocialProfile(
                height, socialName,
                socialAvatar, sex, userId, year, activityModel, userBackground, themeFlags, themeId
            )
            if (result.result.code == 0) {
                // Unlike updateUserInfoFromModel, success here touches neither the stored model
                // nor the current user.
                _updateUserResult.value = true

            } else
                _messageState.value = result.result.msg
        }, {
            _messageState.value = it.message
        })
    }
    
    private val _searchResult = MutableLiveData<Pair<String?, SearchSocialResponse>>()
    private val _searchError = MutableLiveData<String?>()

    /** The keyword with the users found for it (code 0). */
    fun searchResultData(): LiveData<Pair<String?, SearchSocialResponse>> = _searchResult

    /** Any failure of a search, with its message. */
    fun searchErrorData(): LiveData<String?> = _searchError

    /**
     * Searches the community's users by user number or nickname (GET android/bbs/searchUser.json).
     */
    fun searchSocial(keyword: String, page: Int, pageSize: Int, userId: Int, versionCode: Int) {
        launch({
            val result = SocialRepository.searchSocial(keyword, page, pageSize, userId, versionCode)
            // A code of 0 with null data counts as a failure and posts the server message; pairing
            // the keyword with the data lets the observer match results to the query that produced
            // them.
            if (result.result.code == 0 && result.data != null) {
                _searchResult.value = Pair(keyword, result.data)
            } else {
                _searchError.value = result.result.msg
            }
        }, { e -> _searchError.value = e.message })
    }

    fun manageBlackUser(blackUserId: Int, status: Int, userId: Int) {
        launch({
            val result = SocialRepository.setBlackStatus(blackUserId, status, userId)
            // Only success is posted, always as true, so the observer cannot tell a block from an
            // unblock by this value.
            if (result.result.code == 0)
                _blackManagerResult.value = true
        })
    }

    fun commentBbs(position: Int = 0,userId: Int, bbsId: Int, text: String, replyCommentId: Int?=null, replyUserId: Int?=null) {
        launch({
            val result = SocialRepository.postComment(userId, bbsId, text, replyCommentId, replyUserId)
            // Posted and tracked for every response, whatever its code; only a thrown error skips
            // both.
            _commentResult.value = Pair(position,result)
            AnalyticsTracker.trackSimpleEvent("comment_save")
        })
    }

    fun followUser(followUserId: Int, status: Int, userId: Int,versionCode: Int=1) {
        launch({
            val result = SocialRepository.followUser(followUserId, status, userId,versionCode)
            if (result.result.code == 0) {
                // Status 1 adds one to the cached count and any other status subtracts one: a
                // count of 5 becomes 6 on follow and 4 on unfollow.
                if (status == 1)
                    UserAccountManager.getInstance().getCurrentUser().followCount =
                        UserAccountManager.getInstance().getCurrentUser().followCount + 1
                else
                    UserAccountManager.getInstance().getCurrentUser().followCount =
                        UserAccountManager.getInstance().getCurrentUser().followCount - 1
                _followResult.value = Pair(status,followUserId)
            }
        })
    }
    fun fetchPersonBBsInfo(toUserId: Int, userId: Int) {
        launch({
            val result = SocialRepository.getUserInfo(toUserId, userId)
            if (result.result.code == 0) {
                _personInfo.value = result.data
                // The cached follow count is refreshed only when viewing one's own profile
                // (toUserId equals userId) and the reply has a non-null count.
                if (result.data!=null&&toUserId== userId) {
                    UserAccountManager.getInstance().currentUser?.also {
                        result.data.followCount?.let { count -> it.followCount = count }
                    }
                }
            }
            // Runs even when the info call returns a non-zero code, loading the first page of 30
            // posts, but is skipped if getUserInfo throws.
            fetchPersonBBsList(null,userId,30,toUserId)
        })
    }

}
