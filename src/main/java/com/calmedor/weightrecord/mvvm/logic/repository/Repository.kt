/*
 * Puts every network service the app calls behind one singleton, so callers use suspend functions
 * here instead of holding service objects themselves. Each method forwards its arguments to
 * exactly one service interface made through ApiClient, sometimes reordering them or supplying
 * fixed values. Four danmu queries unwrap the reply with apiData(), while the rest hand back the
 * service result unchanged, leaving status and error handling to the caller. The service fields
 * are built once when the object is first touched, so no call order is needed beyond calling from
 * a coroutine.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.common.bean.DanmuLikeResponse
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.common.bean.GoodBean
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.bean.PopTipBean
import com.calmedor.weightrecord.common.bean.SlimResponse
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.BbsApi
import com.calmedor.weightrecord.mvvm.logic.network.service.DanmuService
import com.calmedor.weightrecord.mvvm.logic.network.service.DataService
import com.calmedor.weightrecord.mvvm.logic.network.service.FatApi
import com.calmedor.weightrecord.mvvm.logic.network.service.GoodsApi
import com.calmedor.weightrecord.mvvm.logic.network.service.RepositoryApi
import com.calmedor.weightrecord.mvvm.logic.network.service.VipApi
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.calmedor.weightrecord.mvvm.logic.network.service.UserService

/**
 * As a Kotlin object, this is initialized once, on first access, under the JVM's
 * class-initialization lock; all eight service fields are created at that moment, in declaration
 * order.
 */
object Repository {

    /** Callers reach the repository as Repository.instance. */
    val instance: Repository get() = this
    /**
     * Each service field is created once and shared by every caller for as long as the object
     * lives, so all requests of one kind go through the same service instance.
     */
    private val danmuApi: DanmuService = ApiClient.createService(DanmuService::class.java)
    private val userApi: UserService = ApiClient.createService(UserService::class.java)
    private val recordApi: DataService = ApiClient.createService(DataService::class.java)
    private val fatApi: FatApi = ApiClient.createService(FatApi::class.java)
    private val goodApi: GoodsApi = ApiClient.createService(GoodsApi::class.java)
    private val bbsApi: BbsApi = ApiClient.createService(BbsApi::class.java)
    private val vipApi: VipApi = ApiClient.createService(VipApi::class.java)
    private val repositoryApi: RepositoryApi = ApiClient.createService(RepositoryApi::class.java)

    /**
     * 社区首页
     */
    suspend fun listBbsHome(userId:Int,versionCode:Int)= bbsApi.getHomeList(userId, versionCode)


    /**
     * This method and the next three call apiData() on the reply, so callers get its unwrapped
     * result rather than the HttpResponse. versionCode is a String here but an Int in
     * myCommentList, so the two cannot share a caller's variable without conversion.
     */
    suspend fun listUserDanmu(pageNum: Int?, pageSize: Int?, userId: Int?,versionCode: String)= danmuApi.listUserDanmu(pageNum,pageSize,userId,versionCode).apiData()


    /**
     * 查询我的赞
     */
    suspend fun listLikeDanmu(pageNum: Int?, pageSize: Int?, userId: Int?,versionCode: String)= danmuApi.listLikeDanmu(pageNum,pageSize,userId,versionCode).apiData()

    /**
     * 查询我的评论
     */
    suspend fun myCommentList(lastCommentId: Int,pageSize: Int,userId: Int,versionCode: Int)= danmuApi.listUserComment(lastCommentId, pageSize, userId, versionCode).apiData()

    /**
     * 获取社区的文章列表
     */
    suspend fun getDanmuListNew(imei:String,lastDanmuId: Long,page:Int,pageSize:Int,sceneValue:Int,userId: Int?,versionCode: Int) = danmuApi.listDanmu(imei, lastDanmuId, page, pageSize, sceneValue, userId, versionCode).apiData()

    /**
     * Returns the raw service result without apiData(); a null update is forwarded as is.
     */
    suspend fun checkSocialName(userId: String, socialName: String, update: Int?) = danmuApi.checkSocialName(userId, socialName, update)

    /**
     * Forwards any url string untouched; this method does not check or build it.
     */
    suspend fun fetchUrl(url: String) = danmuApi.fetchUrl(url)

    /**
     * 发送验证码
     */
    suspend fun sendCode(
            phone: String,
            type: String,
            userId: Int?
    ) = userApi.sendCode(phone, type, userId)

    /**
     * qq 微信登录/绑定
     */
    suspend fun loginUser(
            code: String?,
            phone: String?,
            phoneToken: String?,
            platform: Int?,
            qqUnionId: String?,
            unionId: String?,
            openId: String?,
            versionCode: Int,
            appId: Int = 1
    ) = userApi.loginUser(appId, code, phone, phoneToken, platform, qqUnionId, unionId, openId, versionCode)

    /**
     * 一键登录
     */
    suspend fun bindData(accessToken: String, userId: Int) =
            userApi.bindData(accessToken, userId)

    /**
     * 一键登录
     */
    suspend fun bindPhone(
            phone: String?,
            code: String?,
            phoneToken: String?,
            userId: Int?
    ) = userApi.bindPhone(phone, code, phoneToken, 2, userId, 1)

    /**
     * All three values are forwarded positionally in the same order they are declared.
     */
    suspend fun editHistoryTarget(
            startDateNum: Int,
            userId: Int,
            visible: Int
    ) = userApi.editHistoryTarget(startDateNum, userId, visible)

    /**
     * 换绑
     */
    suspend fun bindAccount(
            bindType: Int,
            bindUserId: Int,
            toUserId: Int,
            userId: Int
    ) = userApi.retainAccount(bindType, bindUserId, toUserId, userId)

    /**
     * 重置所有资料
     */
    suspend fun resetAll(
            userId: Int,
            type: Int,
            versionCode: Int
    ) = userApi.resetAll(userId, type, versionCode)

    /**
     * 注销用户
     */
    suspend fun closeUser(userId: Int) = userApi.closeUser(userId)

    /**
     * Paging is by page number, unlike the danmu and comment lists, which page from a last-seen
     * id.
     */
    suspend fun listFat(
            page: Int,
            pageSize: Int,
            userId: Int
    ): HttpResponse<List<Fat>> {
        // The HttpResponse is returned untouched, so callers must check its status themselves.
        return fatApi.listFats(page, pageSize,  userId)
    }

    /**
     * 保存资料
     */
    suspend fun saveOrUpdateFat(
            jsonData: String,
            userId: Int
    ): HttpResponse<Void> {
        // The Void type means callers can read only the response status, not a payload.
        return fatApi.saveOrUpdateFat(jsonData, userId)
    }

    /**
     * 删除记录
     */
    suspend fun deleteFat(
            createTime: Int,
            userId: Int
    ): HttpResponse<Void> {
        // The record is identified by its createTime together with userId.
        return fatApi.deleteFat(createTime, userId)
    }


    /**
     * 历史记录
     */
    suspend fun listProcess(
            filterType: String?,
            userId:Int,
            toUserId:Int,
            lastDateNum:Int,
            orderBy: String,
            pageSize: Int,
            type:Int,
            startDateNum:Int?,
            versionCode: Int
    ): HttpResponse<SlimResponse> {
        // The service takes these arguments in a different order: lastDateNum, orderBy, pageSize,
        // startDateNum and type come before userId and toUserId. Because most of them are Int,
        // swapping two would still compile, so both signatures must be kept in step by name.
        return userApi.listProcess(filterType, lastDateNum, orderBy, pageSize, startDateNum, type, userId, toUserId, versionCode)
        }


    /**
     * 设置目标
     */
    suspend fun saveTarget(
            action:Int,
            startDateNum: Int,
            startWeight:Float,
            targetWeight:Float,
            userId:Int,
            visible:Int
    ):HttpResponse<List<UserTargetPlanBean>>
    {
        // Returns the same List<UserTargetPlanBean> type as getTargetList and deletePhase, so one
        // screen can refresh its plan list from any of the three calls.
        return userApi.saveTarget(action, startDateNum, startWeight, targetWeight, userId, visible)
    }

    /**
     * 查询目标
     */
    suspend fun getCollectedInfo(userId: Int, type: Int, versionCode: Int) =
        userApi.getCollectedInfo(userId, type, versionCode)

    /**
     * Fetches the plan list for a user without any paging arguments.
     */
    suspend fun getTargetList(
            userId: Int
    ):HttpResponse<List<UserTargetPlanBean>>
    {
        return userApi.getTargetList(userId)
    }


    /**
     * The phase to remove is chosen by startDateNum; action is forwarded unchanged.
     */
    suspend fun deletePhase(
            action: Int,
            startDateNum:Int,
            userId:Int
    ):HttpResponse<List<UserTargetPlanBean>>
    {
        return userApi.deletePhase(action,  startDateNum,  userId)
    }

    /**
     * 删除记录
     */
    suspend fun deleteData(
            createTime: Int,
            userId:Int,
            versionCode:Int
    ):HttpResponse<Any>
    {
        // The payload type is Any, so callers must cast or ignore the body.
        return recordApi.deleteData(createTime,  userId,  versionCode)
    }

    /**
     * 发送评论
     */
    suspend fun commentDanmu(
            userId: String,
            danmuId: String?,
            text: String,
            replyCommentId: String? = null,
            replyUserId: String? = null
    ):HttpResponse<DanmuResponse.Comment>
    {
        // replyCommentId and replyUserId default to null, so a top-level comment needs only
        // userId, danmuId and text; the ids are Strings here, unlike the Int and Long ids used by
        // likeDanmu.
        return danmuApi.commentDanmu(userId,danmuId,text,replyCommentId,replyUserId)
    }


    /**
     * 发送弹幕
     */
    suspend fun saveDanmu(
            createTime: Long?,
            key: Long?,
            recordDay: Int?,
            text: String?,
            targetType: Int?,
            userId: Int?,
            weight: Float?,
            weightChange: Float?,
            sex: Int?,
            anonymous: String?,
            versionCode: Int?
    ):HttpResponse<DanmuResponse>
    {
        // All eleven nullable values are passed positionally in declaration order; reordering
        // either signature would silently send weight as weightChange, for example.
        return danmuApi.saveDanmu(createTime,key,recordDay,text,targetType,userId,weight,weightChange,sex,anonymous,versionCode)
    }

    /**
     * 发送弹幕
     */
    suspend fun saveDanmuRequest(
       userId:Int?,
       danmuResponse: DanmuRequest?,
       versionCode:Int?
    ):HttpResponse<DanmuResponse>
    {
        // Sends the whole DanmuRequest as one argument instead of the separate fields used by
        // saveDanmu.
        return danmuApi.saveDanmuRequest(userId,danmuResponse,versionCode)
    }


    /**
     * tipNo names which tip is marked; it pairs with getPopTip, which reads the tip for the same
     * userId and action.
     */
    suspend fun readPopTip(
            userId: Int,
            action: Int,
            tipNo: Int
    ): HttpResponse<Any> {
        return userApi.readPopTip(userId, action, tipNo)
    }

    /**
     * 弹幕点赞
     */
    suspend fun likeDanmu(
            userId: Int,
            status: Int,
            likeType: Int,
            danmuId: Long
    ): HttpResponse<Any> {
        // danmuId is a Long here, while listDanmuLikes takes it as a String.
        return danmuApi.likeDanmu(userId, status, likeType, danmuId)
    }

    /**
     * 查询弹幕点赞列表
     */
    suspend fun listDanmuLikes(
            danmuId: String,
            lastLikeId: Int,
            pageSize: Int,
            userId: Int,
            versionCode: Int
    ): HttpResponse<List<DanmuLikeResponse>> {
        // Paging continues from lastLikeId, so the next page's request uses the last id from the
        // previous page.
        return danmuApi.listLikes(danmuId, lastLikeId, pageSize, userId, versionCode)
    }

    /**
     * 查询系统弹窗
     */
    suspend fun getPopTip(
            userId: Int,
            action: Int
    ): HttpResponse<PopTipBean> {
        // Returns a single PopTipBean, not a list.
        return userApi.getPopTips(userId, action)
    }

    /**
     * 查询头像信息
     */
    suspend fun getImageVerify(
            userId: Int,
    ): HttpResponse<ImageVerify> {
        // Only the userId is forwarded; the reply is typed as ImageVerify.
        return danmuApi.getSocialAvatarInfo(userId)
    }


    /**
     * 获取好友记录
     */
    suspend fun listFriendPlans(
        userId: Int,
        toUserId: Int
    ) = userApi.getPhaseList(userId,toUserId)

    /**
     * versionCode is an Int here, forwarded after userId.
     */
    suspend fun listGoods(
        userId: Int,
        versionCode: Int
    ): HttpResponse<List<GoodBean>> {
        return goodApi.getGoods(userId,versionCode)
    }

    /**
     * This and the next three return types are inferred from the service methods, so changing a
     * service return type changes these signatures without any edit here.
     */
    suspend fun activeGift(userId: Int, giftId: Int, giftCode: String) = vipApi.activeGift(userId, giftId, giftCode)

    suspend fun userVipGiftInfo(userId: Int, action: String, type: Int?, step: String) = vipApi.userVipGiftInfo(userId, action, type, step)

    suspend fun promotionalUsers(userId: Int, type: Int) = vipApi.promotionalUsers(userId, type)

    /**
     * Both userId and url are forwarded unchanged to the repository service.
     */
    suspend fun fetchFinalUrl(userId: Int, url: String) = repositoryApi.fetchFinalUrl(userId, url)

    suspend fun getSchemeResult(userId: Int) = repositoryApi.getSchemeResult(userId)

    /**
     * The UploadingQuestion object is passed as is, together with the userId.
     */
    suspend fun uploadQuestion(userId: Int, question: UploadingQuestion) = repositoryApi.uploadQuestion(userId, question)

    /**
     * Only the userId is sent; whatever the service returns is passed straight back to the caller.
     */
    suspend fun reportWeightPlan(userId: Int) = repositoryApi.reportWeightPlan(userId)
}
