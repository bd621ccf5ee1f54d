/*
 * Fetches social lists (followers, followings, recommended users, users who liked a post, blocked
 * users) and performs follow and batch-follow actions through SocialRepository, publishing each
 * outcome on its own LiveData. Every method hands a block to the inherited launch, calls one
 * repository function and writes to the matching private MutableLiveData only when the response's
 * result code is 0. On any other code nothing is posted, so observers keep the previous value. The
 * single follow action also adjusts the follow count cached on the current user from
 * UserAccountManager.
 */
package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBSLikeUserBean
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository

class SocialUserViewModel : KBaseViewModel() {
    private val message = MutableLiveData<String>()
    val messageLiveData: LiveData<String> = message

    /**
     * Holds (status, followUserId) from the last successful single follow call, e.g. Pair(1, 42)
     * after following user 42, so the UI can update that one row.
     */
    private val followResult = MutableLiveData<Pair<Int, Int>>()
    val followResultLiveData: LiveData<Pair<Int, Int>> = followResult

    private val follows = MutableLiveData<List<SocialUserBean>>()
    val followsLiveData: LiveData<List<SocialUserBean>> = follows

    private val fans = MutableLiveData<List<SocialUserBean>>()
    val fansLiveData: LiveData<List<SocialUserBean>> = fans

    private val bbsLikeUsers = MutableLiveData<List<BBSLikeUserBean>>()
    val bbsLikeUsersLiveData: LiveData<List<BBSLikeUserBean>> = bbsLikeUsers

    private val blackUsers = MutableLiveData<List<SocialUserBean>>()
    val blackUsersLiveData: LiveData<List<SocialUserBean>> = blackUsers

    private val recommendUsers = MutableLiveData<List<SocialUserBean>>()
    val recommendUsersLiveData: LiveData<List<SocialUserBean>> = recommendUsers

    /**
     * Set to true only on success; a failed batch call leaves it untouched rather than posting
     * false.
     */
    private val batchFollowResult = MutableLiveData<Boolean>()
    val batchFollowResultLiveData: LiveData<Boolean> = batchFollowResult

    /**
     * 粉丝列表
     */
    fun listUserFans(page: Int, pageSize: Int, userId: Int, toUserId: Int, versionCode: Int = 1) {
        // Each successful call replaces the whole list with the returned page; pages are not
        // appended here.
        launch(
            block = {
                val result = SocialRepository.getFollowers(page, pageSize, userId, toUserId, versionCode)
                if (result.result.code == 0)
                    fans.value = result.data
            }
        )
    }

    /**
     * 关注与被关注关系
     */
    fun listUserFollows(page: Int, pageSize: Int, userId: Int, toUserId: Int, versionCode: Int = 1) {
        launch(
            block = {
                val result = SocialRepository.getFollowings(page, pageSize, userId, toUserId, versionCode)
                if (result.result.code == 0)
                    follows.value = result.data
            }
        )
    }

    /**
     * 推荐关注
     */
    fun recommendFollowUser(userId: Int, sex: Int, weight: Float?, versionCode: Int) {
        launch(
            block = {
                val result = SocialRepository.recommendFollowUsers(userId, sex, weight, versionCode)
                if (result.result.code == 0)
                    recommendUsers.value = result.data
            }
        )
    }

    /**
     * 批量关注或取消关注用户
     */
    fun batchFollow(userId: Int, followUserId: String, status: Int, versionCode: Int) {
        launch(
            block = {
                val result = SocialRepository.batchFollowUsers(userId, followUserId, status, versionCode)
                if (result.result.code == 0)
                    batchFollowResult.value = true
            }
        )
    }

    /**
     * 关注或取消关注用户
     */
    fun follow(followUserId: Int, status: Int, userId: Int, versionCode: Int = 1) {
        launch(
            block = {
                val result = SocialRepository.followUser(followUserId, status, userId, versionCode)
                if (result.result.code == 0) {
                    // Status 1 adds one to the cached followCount and any other status subtracts
                    // one, e.g. a count of 5 becomes 6 after following and 4 after unfollowing;
                    // the count changes only after the server returns code 0.
                    if (status == 1) {
                        UserAccountManager.getInstance().getCurrentUser().followCount =
                            UserAccountManager.getInstance().getCurrentUser().followCount + 1
                    } else {
                        UserAccountManager.getInstance().getCurrentUser().followCount =
                            UserAccountManager.getInstance().getCurrentUser().followCount - 1
                    }
                    // Posted after the count change, so observers reading the current user see the
                    // updated followCount.
                    followResult.value = Pair(status, followUserId)
                }
            }
        )
    }

    /**
     * 文章喜欢用户列表
     */
    fun listBBSLikeUser(bbsId: Int, pageSize: Int, userId: Int, lastLikeId: Int = 0, versionCode: Int = 1) {
        // lastLikeId is the paging cursor and defaults to 0; the repository takes it before
        // pageSize, unlike this method's parameter order.
        launch(
            block = {
                val result = SocialRepository.getLikeUsers(bbsId, lastLikeId, pageSize, userId, versionCode)
                if (result.result.code == 0)
                    bbsLikeUsers.value = result.data
            }
        )
    }

    /**
     * 已拉黑用户列表
     */
    fun listBlackUser(lastUpdateTime: Long, pageSize: Int, userId: Int, versionCode: Int = 1) {
        // Paged by lastUpdateTime rather than a page number, and each result replaces blackUsers
        // entirely.
        launch(
            block = {
                val result = SocialRepository.getSocialUsers(lastUpdateTime, pageSize, userId, versionCode)
                if (result.result.code == 0)
                    blackUsers.value = result.data
            }
        )
    }
}
