package com.calmedor.weightrecord.ui.group.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.GroupApplyMsg
import com.calmedor.weightrecord.common.bean.GroupDayLikeMe
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.bean.GroupExportInfo
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupLevelBean
import com.calmedor.weightrecord.common.bean.GroupMemberBean
import com.calmedor.weightrecord.common.bean.GroupMemberInfoBean
import com.calmedor.weightrecord.common.bean.GroupMessageList
import com.calmedor.weightrecord.common.bean.GroupNoSignBean
import com.calmedor.weightrecord.common.bean.GroupNoticeBean
import com.calmedor.weightrecord.common.bean.GroupNoticeInfo
import com.calmedor.weightrecord.common.bean.GroupRankItem
import com.calmedor.weightrecord.common.bean.GroupTaskBean
import com.calmedor.weightrecord.common.bean.UserAssessToken
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository
import com.calmedor.weightrecord.util.SpUtils
import library.base.toast.KToast

/**
 * Holds each result in a private MutableLiveData and exposes it as a read-only LiveData. Each
 * public method runs its matching ...Block through launchRequest; some also pass their own error
 * handler.
 */
class GroupViewModel : KBaseViewModel() {
    private val errorMessage = MutableLiveData<String>()

    private val groupList = MutableLiveData<List<GroupItemBean>>()

    private val groupDetailList = MutableLiveData<List<GroupDetailBean>>()

    private val groupItem = MutableLiveData<GroupItemBean>()

    private val groupItemSecond = MutableLiveData<GroupItemBean>()

    private val groupItemThird = MutableLiveData<GroupItemBean>()


    private val groupRank = MutableLiveData<GroupRankItem>()

    private val groupMessages = MutableLiveData<GroupMessageList>()

    private val groupDetail = MutableLiveData<GroupDetailBean>()

    private val exitFlag = MutableLiveData<Boolean>()

    private val kickPosition = MutableLiveData<Int>()

    private val pendingFlag = MutableLiveData<Boolean>()

    private val groupLevel = MutableLiveData<GroupLevelBean>()

    private val groupMember = MutableLiveData<GroupMemberBean>()

    private val groupApplyMsgs = MutableLiveData<List<GroupApplyMsg>>()

    private val joinPair = MutableLiveData<Pair<Int, Int>>()

    private val likePair = MutableLiveData<Pair<Int, Int>>()

    private val myGroupError = MutableLiveData<String>()


    private val bbsHome = MutableLiveData<BBsHomeBean>()


    private val authToken = MutableLiveData<String>()



    private val exportInfo = MutableLiveData<GroupExportInfo>()

    private val exportInfoNew = MutableLiveData<GroupExportInfo>()

    private val noticeInfo = MutableLiveData<GroupNoticeInfo>()

    private val notice = MutableLiveData<GroupNoticeBean>()

    // 接收任务的返回值数据
    private val task = MutableLiveData<GroupTaskBean>()


    private val dayLikeMe = MutableLiveData<GroupDayLikeMe>()

    private val likeFlag = MutableLiveData<Boolean>()

    /**
     * Pairs the loaded post with the View passed to the request, so the observer knows which view
     * it belongs to.
     */
    private val bbsPair = MutableLiveData<Pair<BBsHomeBean, View>>()

    private val noSign = MutableLiveData<GroupNoSignBean>()

    private val memberInfo = MutableLiveData<GroupMemberInfoBean>()

    private val intFlag = MutableLiveData<Int>()

    private val signFlag = MutableLiveData<Boolean>()

    /**
     * Fetches a fresh invite token and caches it. Only a result code of 0 changes any state; any
     * other code leaves authToken without a new value, so observers get nothing.
     */
    private suspend fun requestInviteToken(userId: Int) {
        val result = GroupRepository.getInviteToken(userId)
        if(result.result.code == 0){
            // The timestamp is written only together with a non-empty token. An empty reply
            // therefore never restarts the 25-minute reuse window in loadUserAuthToken.
            if(!(result.data as UserAssessToken).accessToken.isNullOrEmpty()){
                SpUtils.putLong("KEY_GROUP_INVITE_TOKEN_CD",System.currentTimeMillis())
                (result.data as UserAssessToken).accessToken?.let { AccountPrefs.setAccessToken(it) }
            }
            // This is emitted even when the token is null or empty, so observers must check the
            // value before using it.
            authToken.value =(result.data as UserAssessToken).accessToken
        }
    }

    fun loadGroupSignList(
        id: Int,
        year: Int,
        month: Int,
        day: Int,
        groupId: Int,
        id2: Int?,
        isRefresh: Boolean,
        pageSize: Int = 2
    ) {
        // The block takes its arguments in a different order from this method: year, isRefresh,
        // id, day, month. Check the order whenever either signature changes, because most of these
        // are Ints and a swap still compiles.
        launchRequest({
            groupSignListBlock(year, isRefresh, id, day, month, groupId, id2, pageSize)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }



    val groupTaskData: LiveData<GroupTaskBean> = task

    fun loadGroupTaskList(
        id: Int, group_id: Int, day: Int
    ) {
        launchRequest({
            groupTaskListBlock(id, group_id, day)
        }, { t: Exception ->

            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }
    /**
     * active_type defaults to 1 and group_notice_item to null when omitted.
     */
    fun addGroupNotice( group_id: Int,  group_notice_item: GroupNoticeBean?=null,active_type:Int=1){
        launchRequest({
            addGroupNoticeBlock(group_id,group_notice_item , active_type)
        }, { t: Exception ->

            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }


    val groupDetailListData: LiveData<List<GroupDetailBean>> = groupDetailList

    fun loadGroupTopList(
        page: Int, groupId: Int, userId: Int
    ) {
        launchRequest({
            groupTopListBlock( page, groupId, userId)
        }, { t: Exception ->
            groupDetailList.value = null
            KToast.getInstance().show(MainApplication.mContext, t.message)
        }, isShowLoading = false)
    }


    //退出申请
    fun cancelJoinGroup(group_id: Int, user_id: Int, active_type: Int = 1) {
        // No error handler is passed, so failures get whatever launchRequest does by default.
        launchRequest({
            cancelJoinGroupBlock( group_id, user_id, active_type)
        })
    }

        val groupItemSecondData: LiveData<GroupItemBean> = groupItemSecond

    /**
     * The default of 2 is sent as password when a caller omits it.
     */
    fun closeGroup(group_id: Int, user_id: Int, password: Int = 2) {
        launchRequest({
            closeGroupBlock(group_id, user_id, password)
        })
    }

     /**
      * Despite its name, this exposes kickPosition, not intFlag. intFlag is exposed through
      * intFlagData.
      */
     val intData: LiveData<Int> = kickPosition

    val joinPairData: LiveData<Pair<Int, Int>> = joinPair

    fun confirmJoin(
        group_id: Int, application_id: Int, joinStatus: Int, apply_flag: Int,
        isPass: Int = 1,
        user_id: Int? = null
    ) {
        launchRequest({
            confirmJoinBlock( group_id, application_id, joinStatus, apply_flag,
                isPass,
                user_id)
        }, { t: Exception ->
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }


    val bBsHomeData: LiveData<BBsHomeBean> = bbsHome
    /**
     * Failures go only to myGroupError (read through groupNameData); no toast is shown.
     */
    fun loadMyGroup(memberId: Int, week: Int? = null) {
        launchRequest({
            loadMyGroupBlock(memberId, week)
        }, { t: Exception ->
            myGroupError.value = t.message ?: ""
        })
    }


    fun deleteGroupMemberRemark(
        groupId: Int, groupMemberId: Int, groupId2: Int
    ) {
        launchRequest({
            deleteGroupMemberRemarkBlock( groupId, groupMemberId, groupId2)
        }, { t: Exception ->
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }

    fun exitGroup(id: Int, group_id: Int, desc: Int) {
        launchRequest({
            exitGroupBlock( id, group_id, desc)
        }, { t: Exception ->
            if(t is HttpResultError && t.code == 4005){
                exitFlag.value = true
            }else{
                KToast.getInstance().show(getApplication(), t.message)

            }
        }, isShowLoading = false)
    }



    val groupItemData: LiveData<GroupItemBean> = groupItem


    val groupNoticeData: LiveData<GroupNoticeBean> = notice
    /**
     * Despite its name, this carries the failure message from loadMyGroup. That message is set to
     * "" when the exception has none.
     */
    val groupNameData: LiveData<String> = myGroupError;
    fun getBBsDetail(recordOwnerId: Int, recordId: Int, view: View) {
        launchRequest({
            getBBsDetailBlock( recordOwnerId, recordId,
                view)
        })
    }

    fun getPostByRecordId(time: Long, id: Int, type: Int, authorId: Int) {
        launchRequest({
            getPostByRecordIdBlock( time, id, type, authorId)
        })
    }

    val bbsPairData: LiveData<Pair<BBsHomeBean, View>> = bbsPair

    fun getPostByRecordIdTask(
        id: Long, type: Int, is_task: Int, authorId: Int,
        view: View
    ) {
        launchRequest({
            getPostByRecordIdTaskBlock( id, type, is_task,
                authorId, view)
        })
    }

    val groupItemThirdData: LiveData<GroupItemBean> = groupItemThird

    val boolSignData: LiveData<Boolean> = signFlag;
    val pendingFlagData: LiveData<Boolean> = pendingFlag

    val likePairData: LiveData<Pair<Int, Int>> = likePair

    val authTokenData : LiveData<String> = authToken
    /**
     * Reuses the stored token while it is under 25 minutes old; otherwise it requests a new one.
     * Either way the result arrives through authTokenData. No error handler is passed here.
     */
    fun loadUserAuthToken(userId: Int){
       //先拿Token
        launchRequest({
            val token = AccountPrefs.getAccessToken()
            // With no stored token, a fetch happens whatever timestamp is saved.
            if(token.isNullOrEmpty()){
                requestInviteToken(userId)
            }else{
                //拿时间

                val cd = SpUtils.getLong("KEY_GROUP_INVITE_TOKEN_CD",0L)
                // 0L is the default passed to SpUtils.getLong, so it means no successful fetch has
                // been recorded.
                if(cd == 0L){
                    requestInviteToken(userId)
                }else{
                    val curentTime = System.currentTimeMillis()
                    // 25 * 60 * 1000 = 1,500,000 ms. For example, a token saved at cd = 1,000,000
                    // is reused while the current time is below 2,500,000.
                    val over25min = (cd +25*60*1000)
                    if(curentTime < over25min){
                        // Reuses the cached token with no network call, but emits it the same way
                        // a fresh fetch would.
                        authToken.value = token
                    }else{
                        requestInviteToken(userId)

                    }
                }
            }
        })




    }

    val intFlagData: LiveData<Int> = intFlag

    // 点赞每日
    fun likeGroupDay(group_id: Int, user_id: Int, group_member_item_id: Int) {
        launchRequest({
            likeGroupDayBlock(  group_id, user_id,
                group_member_item_id)
        }, { t: Exception ->
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }


    val errorMessageData: LiveData<String> = errorMessage

    val exitFlagData: LiveData<Boolean> = exitFlag

    fun joinGroup(group_id: Int, user_id: Int, invite_code: String?, invite_user: Int = 1) {

        launchRequest({
            joinGroupBlock( group_id, user_id, invite_code,
                invite_user)
        }, { t: Exception ->
            KToast.getInstance().show(MainApplication.mContext, t.message)
        }, isShowLoading = false)
    }

    /**
     * Shows its toast with MainApplication.mContext and keeps launchRequest's default
     * isShowLoading.
     */
    fun getGroupApplyMsg(groupId: Int, userId: Int, page: Int, pageSize: Int, status: Int = 1) {
        launchRequest({
            getGroupApplyMsgBlock(groupId, userId, page, pageSize, status)
        }, { t: Exception ->
            KToast.getInstance().show(MainApplication.mContext, t.message)
        })
    }

    fun kickGroup(group_id: Int, user_id: Int, kick_user_id: Int, position: Int) {
        launchRequest({
            kickGroupBlock(group_id, user_id, kick_user_id, position)
        }, { t: Exception ->
            if(t is HttpResultError && t.code == 4005){
                kickPosition.value = position
            }else{
                KToast.getInstance().show(getApplication(), t.message)
            }
        }, isShowLoading = false)
    }

    fun likeRanking(group_id: Int, user_id: Int, record_owner_id: Int, record_id: Int, rank_type: Int,
                    active_type: Int = 1) {
        launchRequest({
            likeRankingBlock(group_id, user_id, record_owner_id, record_id, rank_type, active_type)
        }, { t: Exception ->
            KToast.getInstance().show(MainApplication.mContext, t.message)
        })
    }

    val groupApplyMsgData: LiveData<List<GroupApplyMsg>> = groupApplyMsgs

    val likeFlagData: LiveData<Boolean> = likeFlag

    fun test(content: String? = "qq223344") {
        launchRequest({
            GroupRepository.test(content)
        })
    }

    val dayLikeMeData: LiveData<GroupDayLikeMe> = dayLikeMe

    fun getGroupDayLikeMe(
        group_id: Int, user_id: Int, active_type: Int, record_owner_id: Int,
        record_id: Int
    ) {
        launchRequest({
            getGroupDayLikeMeBlock( group_id=group_id,
                user_id,
                active_type, record_owner_id, record_id)
        }, { t: Exception ->
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }

    fun updateGroupMemberRemark(group_id: Int, user_id: Int, remark: String?) {
        launchRequest({
            updateGroupMemberRemarkBlock(
                group_id, user_id, remark
            )
        }, { t: Exception ->
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }
    // 获取圈子详情

    val groupDetailData: LiveData<GroupDetailBean> = groupDetail

    fun getGroupDetail(group_id: Int, user_id: Int) {
        launchRequest({

            getGroupDetailBlock( group_id, user_id)
        }, { t: Exception ->
            KToast.getInstance().show(MainApplication.mContext, t.message)
        })

    }


    val exportInfoData : LiveData<GroupExportInfo> = exportInfo

    fun getGroupExport(groupId: Int, user_id: Int, start_time2: Int, end_time: Int) {
        launchRequest({

            getGroupExportBlock( groupId, user_id, start_time2,
                end_time)
        }, { t: Exception ->
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }

    val exportInfoNewData: LiveData<GroupExportInfo> = exportInfoNew
    /**
     * user_id and group_item_id may be null. Failures both set errorMessage and show a toast.
     */
    fun getGroupExportNew(groupId: Int, user_id: Int? = null, group_item_id: Int? = null,
                          start_time: Int) {
        launchRequest({
            getGroupExportNewBlock( groupId, user_id, group_item_id,
                start_time)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }

    val groupLevelData: LiveData<GroupLevelBean> = groupLevel

    fun getGroupLevel(id: Int, member_id: Int) {
        launchRequest({

            getGroupLevelBlock( id, member_id)
        })
    }


    fun getGroupList(id: Int, group_type_id: Int, member_id: Int) {
        launchRequest({

            getGroupListBlock( id, group_type_id, member_id)
        })
    }

    val groupListData: LiveData<List<GroupItemBean>> = groupList
    val memberInfoData: LiveData<GroupMemberInfoBean> = memberInfo

    fun getGroupMemberInfo(user_id: Int, group_id: Int, day: Int, start: Int, end: Int) {
        launchRequest({
            getGroupMemberInfoBlock( user_id, group_id, day, start, end)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }

    val groupMemberData: LiveData<GroupMemberBean> = groupMember

    //获取群成员
    fun getGroupMembers(user_id: Int, group_id: Int, id: Int, load_flag: Int, keyword: String,
                        status: Int = 2) {
        launchRequest({

            getGroupMembersBlock( user_id, group_id, id, load_flag,
                keyword, status)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
        })
    }




    //群消息
    fun getGroupMsg(user_id: Int, page: Int, group_id: Int, msg_id: Int) {
        launchRequest({

            getGroupMsgBlock( user_id, page, group_id, msg_id)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
        })
    }

    val groupMessagesData: LiveData<GroupMessageList> = groupMessages


    val noSignData: LiveData<GroupNoSignBean> = noSign

    // 获取未打卡的圈子成员
    fun getGroupNoSignMembers(groupId: Int, page: Int, group_id: Int, member_id: Int) {
        launchRequest({
            getGroupNoSignMembersBlock( groupId, page, group_id,
                member_id)
        }, { t: Exception ->

            errorMessage.value = t.message ?: ""
            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }

    val noticeInfoData: LiveData<GroupNoticeInfo> = noticeInfo

    //获取圈子公告
    fun getGroupNotice(group_id: Int, group_notice_item: Int) {
        launchRequest({
            getGroupNoticeBlock( group_id, group_notice_item)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""

            KToast.getInstance().show(getApplication(), t.message)
        }, isShowLoading = false)
    }




    val groupRankData: LiveData<GroupRankItem> = groupRank



}
