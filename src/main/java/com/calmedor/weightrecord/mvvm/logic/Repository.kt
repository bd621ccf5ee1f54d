/*
 * Gives the app one shared entry point to the network, where each suspend function passes its
 * arguments in the same order to either the danmu and comment service or the user-account service.
 * List-returning calls pass the response through apiData() and return only the list. The rest
 * return the HttpResponse or Response unchanged, so their callers inspect the outcome themselves.
 */
package com.calmedor.weightrecord.mvvm.logic

import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import com.calmedor.weightrecord.mvvm.logic.network.ServiceCreator
import com.calmedor.weightrecord.mvvm.logic.network.SuisuiNianService
import com.calmedor.weightrecord.mvvm.logic.network.UserApi
import retrofit2.Response

/**
 * As a Kotlin object, its fields are created once, on first use, and shared by every caller.
 */
object Repository {
    private val suisuiNianService = ServiceCreator.create(SuisuiNianService::class.java)
    /**
     * Both clients come from the same ServiceCreator.create call and differ only in the interface
     * class passed in.
     */
    private val userApi = ServiceCreator.create(UserApi::class.java)
    /**
     * Must be called from a coroutine, and a null userId is passed on as it is.
     */
    suspend fun getDanmuList(userId: Int?, versionCode: Int): List<DanmuResponse> = suisuiNianService.list(userId, versionCode).apiData()


    suspend fun myCommentList(lastCommentId: Int, pageSize: Int, userId: Int, versionCode: Int): List<CommentBean> = suisuiNianService.myCommentList(lastCommentId, pageSize, userId, versionCode).apiData()

    /**
     * Unlike getDanmuList, versionCode here is a nullable String, and every paging argument may be
     * null; listLikeDanmu below takes the same argument types.
     */
    suspend fun listUserDanmu(pageNum: Int?, pageSize: Int?, userId: Int?, versionCode: String?): List<DanmuResponse> = suisuiNianService.listUserDanmu(pageNum, pageSize, userId, versionCode).apiData()

    suspend fun listLikeDanmu(pageNum: Int?, pageSize: Int?, userId: Int?, versionCode: String?): List<DanmuResponse> = suisuiNianService.listLikeDanmu(pageNum, pageSize, userId, versionCode).apiData()

    suspend fun like(userId: Int, status: Int, likeType: Int, danmuId: Long): HttpResponse<Any> = suisuiNianService.like(userId, status, likeType, danmuId)

    suspend fun getSocialAvatarInfo(userId: Int): HttpResponse<ImageVerify> = suisuiNianService.getSocialAvatarInfo(userId)

    suspend fun checkSocialName(userId: String?, socialName: String?): HttpResponse<Any> = suisuiNianService.checkSocialName(userId, socialName)

    /**
     * Both reply arguments default to null, so a call that omits them sends null for each.
     */
    suspend fun comment(userId: String?, danmuId: String?, text: String?, replyCommentId: String? = null, replyUserId: String? = null): HttpResponse<DanmuResponse.Comment> = suisuiNianService.comment(userId, danmuId, text, replyCommentId, replyUserId)

    suspend fun saveDanmu(createTime: Long?, key: Long?, recordDay: Int?, text: String?, targetType: Int?, userId: Int?, weight: Float?, weightChange: Float?, sex: Int?, anonymous: String?, versionCode: Int?): HttpResponse<DanmuResponse> = suisuiNianService.saveDanmu(createTime, key, recordDay, text, targetType, userId, weight, weightChange, sex, anonymous, versionCode)


    /**
     * Returns the raw Retrofit Response with a Void body type, so the caller sees only the status
     * and headers.
     */
    suspend fun downLoadImg(url:String?): Response<Void> =suisuiNianService.downLoadImg(url)

    //---------------登录----------------
    suspend fun sendCode(phone: String?, type: String?, userId: Int?): HttpResponse<Void> =
        userApi.sendCode(phone, type, userId)


    suspend fun login(
        code: String?,
        phone: String?,
        phoneToken: String?,
        platform: Int?,
        qqUnionId: String?,
        unionId: String?,
        versionCode: Int
    ): HttpResponse<UserBaseModel> =
        userApi.login(code, phone, phoneToken, platform, qqUnionId, unionId, versionCode)


    /**
     * The service call's fourth and sixth arguments are fixed at 2 and 1, so callers cannot change
     * them.
     */
    suspend fun bindPhone(
        phone: String?,
        code: String?,
        phoneToken: String?,
        userId: Int?
    ): HttpResponse<UserBaseModel> = userApi.bindPhone(phone, code, phoneToken, 2, userId, 1)

    /**
     * All four ids are passed on unchanged, in declaration order.
     */
    suspend fun retainAccount(
        bindType: Int,
        bindUserId: Int,
        toUserId: Int,
        userId: Int
    ): HttpResponse<UserBaseModel> = userApi.retainAccount(bindType,bindUserId,toUserId,userId)
}
