/*
 * Wraps feed, comment, follow, like, block, search and profile requests as suspend functions, each
 * forwarding its arguments unchanged to one of two service objects built once on first use. Every
 * call goes to the bbs service except updateSocialProfile, which uses UserService. Paging comes in
 * two styles: page numbers (getHomePosts, getFollowers, getFollowings, searchSocial) and cursors
 * holding the last seen id or time (getFollowedPosts, getComments, getUserPosts, getLikeUsers,
 * getSuggestions, getSocialUsers). Callers always supply the page size themselves.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.BbsApi
import com.calmedor.weightrecord.mvvm.logic.network.service.UserService

/**
 * Bbs / Social仓库层
 */
object SocialRepository {
    private val bbsApi = ApiClient.createService(BbsApi::class.java)
    private val socialApi = ApiClient.createService(UserService::class.java)
    private const val PAGE_SIZE = 30

    // BBs related methods
    suspend fun getHomePosts(imei: String, page: Int, userId: Int, pageSize: Int, versionCode: Int) = 
        bbsApi.getHotList(imei, page, userId, pageSize, versionCode)

    /**
     * lastDanmuId is a String here, whereas getUserPosts and getSuggestions take a nullable Int
     * for a cursor of the same name.
     */
    suspend fun getFollowedPosts(lastDanmuId: String, userId: Int, pageSize: Int, versionCode: Int) = 
        bbsApi.getNewestList(lastDanmuId, userId, pageSize, versionCode)

    /**
     * versionCode defaults to 1 here and in getComments, postWeightNote, sendDanmu, getUserPosts
     * and getUserInfo; the remaining functions require the caller to pass it.
     */
    suspend fun getPostDetail(postId: Int, userId: Int, versionCode: Int = 1) = 
        bbsApi.getPostDetail(postId, userId, versionCode)

    /**
     * replyCommentId and replyUserId are nullable and are forwarded as null when absent.
     */
    suspend fun postComment(userId: Int, bbsId: Int, text: String, replyCommentId: Int?, replyUserId: Int?) = 
        bbsApi.addComment(userId, bbsId, text, replyCommentId, replyUserId)

    suspend fun deleteComment(userId: Int, commentId: Int) = 
        bbsApi.deleteComment(userId, commentId)

    /**
     * lastCommentId is the cursor, and postId chooses which post's comments are listed.
     */
    suspend fun getComments(lastCommentId: Int, userId: Int, pageSize: Int, postId: Int, versionCode: Int = 1) = 
        bbsApi.listComments(lastCommentId, userId, pageSize, postId, versionCode)

    suspend fun postWeightNote(weightNoteRequest: WeightNoteRequest, userId: Int, versionCode: Int = 1) = 
        bbsApi.saveWeightPost(weightNoteRequest, userId, versionCode)

    suspend fun sendDanmu(danmuRequest: DanmuRequest, userId: Int, versionCode: Int = 1) = 
        bbsApi.saveDanmu(danmuRequest, userId, versionCode)

    /**
     * The three Ints go positionally as deleteType, userId and postId, so swapping arguments at a
     * call site would not be caught by the compiler.
     */
    suspend fun deletePost(deleteType: Int, userId: Int, postId: Int) = 
        bbsApi.deletePost(deleteType, userId, postId)

    /**
     * followUserId is a single String here, unlike followUser's Int, so several users travel in
     * one value whose format is set by the caller.
     */
    suspend fun batchFollowUsers(userId: Int, followUserId: String, status: Int, versionCode: Int) = 
        bbsApi.batchFollowUsers(userId, followUserId, status, versionCode)

    suspend fun followUser(followUserId: Int, status: Int, userId: Int, versionCode: Int) = 
        bbsApi.followUser(followUserId, status, userId, versionCode)

    suspend fun recommendFollowUsers(userId: Int, sex: Int, weight: Float?, versionCode: Int) = 
        bbsApi.recommendFollowUsers(userId, sex, weight, versionCode)

    /**
     * A null lastDanmuId is forwarded unchanged; toUserId names the profile whose posts are
     * listed, while userId is the viewer.
     */
    suspend fun getUserPosts(lastDanmuId: Int?, userId: Int, pageSize: Int, toUserId: Int, versionCode: Int = 1) = 
        bbsApi.getUserPosts(lastDanmuId, userId, pageSize, toUserId, versionCode)

    suspend fun getLikeUsers(bbsId: Int, lastLikeId: Int, pageSize: Int, userId: Int, versionCode: Int) = 
        bbsApi.getLikeList(bbsId, lastLikeId, pageSize, userId, versionCode)

    suspend fun getFollowers(page: Int, pageSize: Int, userId: Int, toUserId: Int, versionCode: Int) = 
        bbsApi.listFansUsers(page, pageSize, userId, toUserId, versionCode)

    suspend fun getFollowings(page: Int, pageSize: Int, userId: Int, toUserId: Int, versionCode: Int) = 
        bbsApi.listFollowUsers(page, pageSize, userId, toUserId, versionCode)

    suspend fun likeComment(commentId: Int, status: Int, userId: Int) =
        bbsApi.likeComment(commentId, status, userId)

    suspend fun likePost(postId: Int, status: Int, userId: Int, versionCode: Int) = 
        bbsApi.likePost(postId, status, userId, versionCode)

    suspend fun getUserInfo(toUserId: Int, userId: Int, versionCode: Int = 1) = 
        bbsApi.getUserInfo(toUserId, userId, versionCode)

    /**
     * versionCode comes before weight in this parameter list, matching the order getFollowPostList
     * is called with, so positional callers must keep that order.
     */
    suspend fun getSuggestions(lastDanmuId: Int?, userId: Int, pageSize: Int, sex: Int?, versionCode: Int, weight: Float?) = 
        bbsApi.getFollowPostList(lastDanmuId, userId, pageSize, sex, versionCode, weight)

    suspend fun getHotKeywords(userId: Int, versionCode: Int) = 
        bbsApi.getLastImages(userId, versionCode)

    suspend fun getSignSuggest(type: Int, userId: Int, versionCode: Int) =
        bbsApi.getSignSuggest(type, userId, versionCode)

    /**
     * Search is paged by page number rather than by a last-id cursor.
     */
    suspend fun searchSocial(keyword: String, page: Int, pageSize: Int, userId: Int, versionCode: Int) = 
        bbsApi.searchUsers(keyword, page, pageSize, userId, versionCode)

    suspend fun setBlackStatus(blackUserId: Int, status: Int, userId: Int) = 
        bbsApi.blockUser(blackUserId, status, userId)

    /**
     * The cursor here is a Long time value rather than an id.
     */
    suspend fun getSocialUsers(lastUpdateTime: Long, pageSize: Int, userId: Int, versionCode: Int) = 
        bbsApi.listBlackUsers(lastUpdateTime, pageSize, userId, versionCode)

    // Social related methods
    suspend fun updateSocialProfile(height: Int?, socialName: String?, socialAvatar: String?, sex: Int?, userId: Int, year: Int?, activityModel: Int?, userBackground: String?, themeFlags: Int?, themeId: Int?) = 
        socialApi.updateUserInfo(height, socialName, socialAvatar, sex, userId, year, activityModel, userBackground, themeFlags, themeId)

    /**
     * This call sits under the social heading but goes to the bbs service, looking up a post by
     * recordId and recordType for toUserId.
     */
    suspend fun getPostByRecordId(recordId: Long, recordType: Int, userId: Int, toUserId: Int) =
        bbsApi.getPostByRecordId(recordId, recordType, userId, toUserId)
}
