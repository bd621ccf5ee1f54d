/*
 * Backs the group screens. Each public method passes a private suspend block to launchRequest,
 * along with an optional failure handler. The block calls GroupRepository or SocialRepository and,
 * only when the result code is 0, writes one private MutableLiveData that the UI reads through a
 * matching read-only LiveData property. Failures are handled per method in one of four ways: a
 * toast, a message written to errorMessage or myGroupError, a hand-off to
 * LocalGroupConfig.handleGroupError, or, for code 4005 on exit and kick, the same value that
 * success would publish. Some exposed names differ from their backing field, and bbsPair is fed by
 * two methods. The invite token flow also keeps state outside the view model, with the token in
 * AccountPrefs and its fetch time in SpUtils.
 */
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
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
import com.calmedor.weightrecord.ui.group.component.LocalGroupConfig
import com.fenvatia.library.util.ToastUtil

/**
 * No method clears a field before it starts a request, so each LiveData keeps its last published
 * value and a newly attached observer receives that old result first. The only reset is the null
 * that loadGroupTopList's failure path writes to groupDetailList.
 */
class GroupViewModel : KBaseViewModel() {
    /**
     * Written only by the failure handlers of seven methods (loadGroupSignList, getGroupExportNew,
     * getGroupMemberInfo, getGroupMembers, getGroupMsg, getGroupNoSignMembers, getGroupNotice),
     * with the exception message or an empty string when the message is null.
     */
    private val errorMessage = MutableLiveData<String>()

    private val groupList = MutableLiveData<List<GroupItemBean>>()

    private val groupDetailList = MutableLiveData<List<GroupDetailBean>>()

    private val groupItem = MutableLiveData<GroupItemBean>()

    private val groupItemSecond = MutableLiveData<GroupItemBean>()

    private val groupItemThird = MutableLiveData<GroupItemBean>()


    private val groupRank = MutableLiveData<GroupRankItem>()

    private val groupMessages = MutableLiveData<GroupMessageList>()

    private val groupDetail = MutableLiveData<GroupDetailBean>()

    /**
     * Set to true by exitGroup both on success and when the failure is an HttpResultError with
     * code 4005, so observers can't tell those two outcomes apart.
     */
    private val exitFlag = MutableLiveData<Boolean>()

    /**
     * Holds the position passed to kickGroup; it is set on success and on an HttpResultError with
     * code 4005, and is exposed as intData.
     */
    private val kickPosition = MutableLiveData<Int>()

    private val pendingFlag = MutableLiveData<Boolean>()

    private val groupLevel = MutableLiveData<GroupLevelBean>()

    private val groupMember = MutableLiveData<GroupMemberBean>()

    private val groupApplyMsgs = MutableLiveData<List<GroupApplyMsg>>()

    /**
     * Written only by likeRanking, with the toUserId and status that likeRankingBlock receives;
     * joinGroup and confirmJoin never write it.
     */
    private val joinPair = MutableLiveData<Pair<Int, Int>>()

    /**
     * Written only by confirmJoin with (msgId, status); msgId defaults to null, so the first
     * element may be null.
     */
    private val likePair = MutableLiveData<Pair<Int?, Int>>()

    /**
     * Only loadMyGroup's failure handler writes it, with the message or an empty string; it is
     * exposed as groupNameData.
     */
    private val myGroupError = MutableLiveData<String>()


    private val bbsHome = MutableLiveData<BBsHomeBean>()


    /**
     * Receives either the cached token from loadUserAuthToken or the result of requestInviteToken;
     * the latter can publish a null or empty token when the server returns none.
     */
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
     * Written by both getBBsDetail and getPostByRecordIdTask, so one observer sees results from
     * both methods, each paired with the View that was passed in.
     */
    private val bbsPair = MutableLiveData<Pair<BBsHomeBean, View>>()

    private val noSign = MutableLiveData<GroupNoSignBean>()

    private val memberInfo = MutableLiveData<GroupMemberInfoBean>()

    /**
     * Written only by deleteGroupMemberRemark on success, with the third argument of that call.
     */
    private val intFlag = MutableLiveData<Int>()

    /**
     * Set to true when updateGroupMemberRemark succeeds; exposed as boolSignData.
     */
    private val signFlag = MutableLiveData<Boolean>()

    /**
     * On code 0, a non-empty token is saved to AccountPrefs and its fetch time is stored under
     * KEY_GROUP_INVITE_TOKEN_CD, which starts the 25-minute reuse window checked by
     * loadUserAuthToken. The token is then published even if it was empty and so not cached. On
     * any other code nothing is stored or published.
     */
    private suspend fun requestInviteToken(userId: Int) {
        val result = GroupRepository.getInviteToken(userId)
        if(result.result.code == 0){
            if(!(result.data as UserAssessToken).accessToken.isNullOrEmpty()){
                SpUtils.putLong("KEY_GROUP_INVITE_TOKEN_CD",System.currentTimeMillis())
                (result.data as UserAssessToken).accessToken?.let { AccountPrefs.setAccessToken(it) }
            }
            authToken.value =(result.data as UserAssessToken).accessToken
        }
    }

    /**
     * On success the block writes groupRank, read through groupRankData. pageSize defaults to 2.
     * On failure the message goes both to errorMessage and to a toast.
     */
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
        launchRequest({
            groupSignListBlock(year, isRefresh, id, day, month, groupId, id2, pageSize)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }



    val groupTaskData: LiveData<GroupTaskBean> = task

    /**
     * On success the block writes task (groupTaskData); a failure only shows a toast.
     */
    fun loadGroupTaskList(
        id: Int, group_id: Int, day: Int
    ) {
        launchRequest({
            groupTaskListBlock(id, group_id, day)
        }, { t: Exception ->

            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }
    /**
     * Callers must pass a notice, because addGroupNoticeBlock asserts it with !!. On success the
     * result goes to notice, read through groupNoticeData.
     */
    fun addGroupNotice( group_id: Int,  group_notice_item: GroupNoticeBean?=null,active_type:Int=1){
        launchRequest({
            addGroupNoticeBlock(group_id,group_notice_item , active_type)
        }, { t: Exception ->

            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }


    val groupDetailListData: LiveData<List<GroupDetailBean>> = groupDetailList

    /**
     * On success groupDetailList gets the list. On failure it is set to null, so observers of
     * groupDetailListData must accept a null list. This toast uses MainApplication.mContext
     * instead of getApplication().
     */
    fun loadGroupTopList(
        page: Int, groupId: Int, userId: Int
    ) {
        launchRequest({
            groupTopListBlock( page, groupId, userId)
        }, { t: Exception ->
            groupDetailList.value = null
            ToastUtil.showToast(t.message, MainApplication.mContext)
        }, isShowLoading = false)
    }


    //退出申请
    fun cancelJoinGroup(group_id: Int, user_id: Int, active_type: Int = 1) {
        // On success cancelJoinGroupBlock publishes to groupItemSecond; no failure handler is
        // passed.
        launchRequest({
            cancelJoinGroupBlock( group_id, user_id, active_type)
        })
    }

        val groupItemSecondData: LiveData<GroupItemBean> = groupItemSecond

    /**
     * password defaults to 2 and reaches GroupRepository.closeGroup as its third argument. On
     * success pendingFlag is set to true; no failure handler is passed.
     */
    fun closeGroup(group_id: Int, user_id: Int, password: Int = 2) {
        launchRequest({
            closeGroupBlock(group_id, user_id, password)
        })
    }

     /**
      * Exposes kickPosition, not intFlag; intFlag is read through intFlagData.
      */
     val intData: LiveData<Int> = kickPosition

    val joinPairData: LiveData<Pair<Int, Int>> = joinPair

    /**
     * On success likePair gets (msgId, status). msgId is never sent to the repository; it is only
     * echoed back to the observer.
     */
    fun confirmJoin(
        groupId: Int, joinUserId: Int, status: Int, userId: Int,
        versionCode: Int = 1,
        msgId: Int? = null
    ) {
        launchRequest({
            confirmJoinBlock( groupId, joinUserId, status, userId,
                versionCode,
                msgId)
        }, { t: Exception ->
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }


    /**
     * Exposes bbsHome, which only getPostByRecordId writes.
     */
    val bBsHomeData: LiveData<BBsHomeBean> = bbsHome
    /**
     * On success groupItem is written and a non-null group is cached as JSON in AccountPrefs. On
     * failure myGroupError is written, and it is read as groupNameData.
     */
    fun loadMyGroup(memberId: Int, week: Int? = null) {
        launchRequest({
            loadMyGroupBlock(memberId, week)
        }, { t: Exception ->
            myGroupError.value = t.message ?: ""
        })
    }


    /**
     * On success groupId2 is published unchanged to intFlag (intFlagData); a failure only shows a
     * toast.
     */
    fun deleteGroupMemberRemark(
        groupId: Int, groupMemberId: Int, groupId2: Int
    ) {
        launchRequest({
            deleteGroupMemberRemarkBlock( groupId, groupMemberId, groupId2)
        }, { t: Exception ->
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }

    /**
     * Success and an HttpResultError with code 4005 both end with exitFlag set to true; any other
     * failure only shows a toast.
     */
    fun exitGroup(id: Int, group_id: Int, desc: Int) {
        launchRequest({
            exitGroupBlock( id, group_id, desc)
        }, { t: Exception ->
            if(t is HttpResultError && t.code == 4005){
                exitFlag.value = true
            }else{
                ToastUtil.showToast(t.message, getApplication())

            }
        }, isShowLoading = false)
    }



    val groupItemData: LiveData<GroupItemBean> = groupItem


    val groupNoticeData: LiveData<GroupNoticeBean> = notice
    /**
     * Reads myGroupError, so it carries only loadMyGroup failure messages.
     */
    val groupNameData: LiveData<String> = myGroupError;
    /**
     * On success the post is paired with view in bbsPair; no failure handler is passed.
     */
    fun getBBsDetail(recordOwnerId: Int, recordId: Int, view: View) {
        launchRequest({
            getBBsDetailBlock( recordOwnerId, recordId,
                view)
        })
    }

    /**
     * On success bbsHome is written, with no view attached; no failure handler is passed.
     */
    fun getPostByRecordId(time: Long, id: Int, type: Int, authorId: Int) {
        launchRequest({
            getPostByRecordIdBlock( time, id, type, authorId)
        })
    }

    val bbsPairData: LiveData<Pair<BBsHomeBean, View>> = bbsPair

    /**
     * Uses the same repository call as getPostByRecordId, but the result goes to bbsPair together
     * with view. Because getBBsDetail also writes bbsPair, observers of bbsPairData receive
     * results from both methods.
     */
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

    val likePairData: LiveData<Pair<Int?, Int>> = likePair

    val authTokenData : LiveData<String> = authToken
    /**
     * Reuses the stored token while its fetch time is less than 25 minutes old (25*60*1000 =
     * 1,500,000 ms) and otherwise fetches a new one. For example, with cd = 1,000,000 a call at
     * 2,499,999 reuses the token and a call at 2,500,000 calls requestInviteToken. A missing token
     * also forces a fetch. No failure handler is passed.
     */
    fun loadUserAuthToken(userId: Int){
       //先拿Token
        launchRequest({
            val token = AccountPrefs.getAccessToken()
            if(token.isNullOrEmpty()){
                requestInviteToken(userId)
            }else{
                //拿时间

                val cd = SpUtils.getLong("KEY_GROUP_INVITE_TOKEN_CD",0L)
                // Zero is the default passed to getLong, so a stored token with no recorded fetch
                // time is never reused.
                if(cd == 0L){
                    requestInviteToken(userId)
                }else{
                    val curentTime = System.currentTimeMillis()
                    val over25min = (cd +25*60*1000)
                    // The comparison is strict. A current time earlier than cd also counts as
                    // fresh, because it is below the deadline.
                    if(curentTime < over25min){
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
        // On success likeFlag is set to true (likeFlagData); a failure only shows a toast.
        launchRequest({
            likeGroupDayBlock(  group_id, user_id,
                group_member_item_id)
        }, { t: Exception ->
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }


    val errorMessageData: LiveData<String> = errorMessage

    val exitFlagData: LiveData<Boolean> = exitFlag

    /**
     * On success groupItemThird (groupItemThirdData) is written. A failure shows a toast through
     * MainApplication.mContext.
     */
    fun joinGroup(group_id: Int, user_id: Int, invite_code: String?, invite_user: Int = 1) {

        launchRequest({
            joinGroupBlock( group_id, user_id, invite_code,
                invite_user)
        }, { t: Exception ->
            ToastUtil.showToast(t.message, MainApplication.mContext)
        }, isShowLoading = false)
    }

    /**
     * On success groupApplyMsgs is written. Failures go to LocalGroupConfig.handleGroupError, not
     * to errorMessage.
     */
    fun getGroupApplyMsg(groupId: Int, userId: Int, page: Int, pageSize: Int, status: Int = 1) {
        launchRequest({
            getGroupApplyMsgBlock(groupId, userId, page, pageSize, status)
        }, { t: Exception ->
            LocalGroupConfig.handleGroupError(t)
        })
    }

    /**
     * position is never sent to the server. On success, or on an HttpResultError with code 4005,
     * it is echoed into kickPosition so observers get back the row position they passed in.
     */
    fun kickGroup(group_id: Int, user_id: Int, kick_user_id: Int, position: Int) {
        launchRequest({
            kickGroupBlock(group_id, user_id, kick_user_id, position)
        }, { t: Exception ->
            if(t is HttpResultError && t.code == 4005){
                kickPosition.value = position
            }else{
                ToastUtil.showToast(t.message, getApplication())
            }
        }, isShowLoading = false)
    }

    /**
     * On success joinPair is written. Failures go to LocalGroupConfig.handleGroupError.
     */
    fun likeRanking(group_id: Int, user_id: Int, record_owner_id: Int, record_id: Int, rank_type: Int,
                    active_type: Int = 1) {
        launchRequest({
            likeRankingBlock(group_id, user_id, record_owner_id, record_id, rank_type, active_type)
        }, { t: Exception ->
            LocalGroupConfig.handleGroupError(t)
        })
    }

    val groupApplyMsgData: LiveData<List<GroupApplyMsg>> = groupApplyMsgs

    val likeFlagData: LiveData<Boolean> = likeFlag

    /**
     * Forwards content to GroupRepository.test and discards the result; no LiveData is written and
     * no failure handler is passed.
     */
    fun test(content: String? = "qq223344") {
        launchRequest({
            GroupRepository.test(content)
        })
    }

    val dayLikeMeData: LiveData<GroupDayLikeMe> = dayLikeMe

    /**
     * On success dayLikeMe is written; a failure only shows a toast.
     */
    fun getGroupDayLikeMe(
        userId: Int, groupId: Int, calendar: Int, page: Int,
        pageSize: Int
    ) {
        launchRequest({
            getGroupDayLikeMeBlock( userId,
                groupId,
                calendar, page, pageSize)
        }, { t: Exception ->
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }

    /**
     * remark may be null and is forwarded as is. On success signFlag is set to true.
     */
    fun updateGroupMemberRemark(group_id: Int, user_id: Int, remark: String?) {
        launchRequest({
            updateGroupMemberRemarkBlock(
                group_id, user_id, remark
            )
        }, { t: Exception ->
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }
    // 获取圈子详情

    val groupDetailData: LiveData<GroupDetailBean> = groupDetail

    /**
     * On success groupDetail is written. Failures go to LocalGroupConfig.handleGroupError.
     */
    fun getGroupDetail(group_id: Int, user_id: Int) {
        launchRequest({

            getGroupDetailBlock( group_id, user_id)
        }, { t: Exception ->
            LocalGroupConfig.handleGroupError(t)
        })

    }


    val exportInfoData : LiveData<GroupExportInfo> = exportInfo

    /**
     * Writes exportInfo, while getGroupExportNew writes the separate exportInfoNew, so the two
     * kinds of export never overwrite each other.
     */
    fun getGroupExport(groupId: Int, user_id: Int, start_time2: Int, end_time: Int) {
        launchRequest({

            getGroupExportBlock( groupId, user_id, start_time2,
                end_time)
        }, { t: Exception ->
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }

    val exportInfoNewData: LiveData<GroupExportInfo> = exportInfoNew
    /**
     * user_id and group_item_id default to null. Unlike getGroupExport, a failure here also sets
     * errorMessage.
     */
    fun getGroupExportNew(groupId: Int, user_id: Int? = null, group_item_id: Int? = null,
                          start_time: Int) {
        launchRequest({
            getGroupExportNewBlock( groupId, user_id, group_item_id,
                start_time)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }

    val groupLevelData: LiveData<GroupLevelBean> = groupLevel

    /**
     * On success groupLevel is written; no failure handler is passed.
     */
    fun getGroupLevel(id: Int, member_id: Int) {
        launchRequest({

            getGroupLevelBlock( id, member_id)
        })
    }


    /**
     * On success groupList is written; no failure handler is passed.
     */
    fun getGroupList(id: Int, group_type_id: Int, member_id: Int) {
        launchRequest({

            getGroupListBlock( id, group_type_id, member_id)
        })
    }

    val groupListData: LiveData<List<GroupItemBean>> = groupList
    val memberInfoData: LiveData<GroupMemberInfoBean> = memberInfo

    /**
     * On success memberInfo is written. A failure sets errorMessage and shows a toast.
     */
    fun getGroupMemberInfo(user_id: Int, group_id: Int, day: Int, start: Int, end: Int) {
        launchRequest({
            getGroupMemberInfoBlock( user_id, group_id, day, start, end)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }

    val groupMemberData: LiveData<GroupMemberBean> = groupMember

    //获取群成员
    fun getGroupMembers(user_id: Int, group_id: Int, id: Int, load_flag: Int, keyword: String,
                        status: Int = 2) {
        // keyword is non-null here, although the block would accept null. A failure sets
        // errorMessage and shows no toast.
        launchRequest({

            getGroupMembersBlock( user_id, group_id, id, load_flag,
                keyword, status)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""
        })
    }




    //群消息
    fun getGroupMsg(user_id: Int, page: Int, group_id: Int, msg_id: Int) {
        // On success groupMessages is written. A failure sets errorMessage only.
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
        // On success noSign is written. A failure sets errorMessage and shows a toast.
        launchRequest({
            getGroupNoSignMembersBlock( groupId, page, group_id,
                member_id)
        }, { t: Exception ->

            errorMessage.value = t.message ?: ""
            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }

    val noticeInfoData: LiveData<GroupNoticeInfo> = noticeInfo

    //获取圈子公告
    fun getGroupNotice(group_id: Int, group_notice_item: Int) {
        // On success noticeInfo is written. getGroupNoticeBlock passes its two arguments to the
        // repository with userId first.
        launchRequest({
            getGroupNoticeBlock( group_id, group_notice_item)
        }, { t: Exception ->
            errorMessage.value = t.message ?: ""

            ToastUtil.showToast(t.message, getApplication())
        }, isShowLoading = false)
    }




    val groupRankData: LiveData<GroupRankItem> = groupRank

    // The request bodies each public method runs through launchRequest. Each publishes its result
    // only on result code 0; any other code leaves the LiveData as it was.

    private suspend fun groupSignListBlock(type: Int, isDismiss: Boolean, userId: Int, page: Int, pageSize: Int,
                                           groupId: Int, dateNum: Int?, versionCode: Int) {
        // Type 4 of a dismissed group is served by a separate endpoint; both take the same
        // arguments, and dateNum may be null.
        val result = if (type == 4 && isDismiss) {
            GroupRepository.getGroupSignListDismiss(userId, page, pageSize, groupId, type, dateNum, versionCode)
        } else {
            GroupRepository.getGroupSignList(userId, page, pageSize, groupId, type, dateNum, versionCode)
        }
        if (result.result.code == 0) groupRank.value = result.data
    }

    private suspend fun groupTaskListBlock(userId: Int, groupId: Int, toUserId: Int) {
        val result = GroupRepository.getGroupTaskList(userId, groupId, toUserId)
        if (result.result.code == 0) task.value = result.data
    }

    private suspend fun addGroupNoticeBlock(userId: Int, groupNoticeBean: GroupNoticeBean?, versionCode: Int) {
        val result = GroupRepository.addGroupNotice(userId, groupNoticeBean!!, versionCode)
        if (result.result.code == 0) notice.value = result.data
    }

    private suspend fun groupTopListBlock(page: Int, pageSize: Int, userId: Int) {
        // The repository gets 2 as its fourth argument here, where getGroupListBlock passes 1.
        val result = GroupRepository.getGroupTopList(page, pageSize, userId, 2)
        if (result.result.code == 0) groupDetailList.value = result.data
    }

    private suspend fun cancelJoinGroupBlock(userId: Int, groupId: Int, versionCode: Int) {
        val result = GroupRepository.cancelJoinGroup(userId, groupId, versionCode)
        if (result.result.code == 0) groupItemSecond.value = result.data
    }

    private suspend fun closeGroupBlock(userId: Int, groupId: Int, versionCode: Int) {
        val result = GroupRepository.closeGroup(userId, groupId, versionCode)
        if (result.result.code == 0) pendingFlag.value = true
    }

    private suspend fun confirmJoinBlock(groupId: Int, joinUserId: Int, status: Int, userId: Int, versionCode: Int, msgId: Int?) {
        val result = GroupRepository.confirmJoin(groupId, joinUserId, status, userId, versionCode)
        // Emits msgId (which may be null) paired with the submitted status.
        if (result.result.code == 0) likePair.value = Pair(msgId, status)
    }

    private suspend fun loadMyGroupBlock(userId: Int, lastMessageId: Int?) {
        val result = GroupRepository.getMyGroup(userId, lastMessageId)
        if (result.result.code == 0) {
            val item: GroupItemBean? = result.data
            // The group is cached as JSON before it is published. A null item is still published
            // but not cached, so the stored JSON keeps the previous group.
            item?.let { AccountPrefs.setGroupInfo(JSON.toJSONString(it)) }
            groupItem.value = item
        }
    }

    private suspend fun deleteGroupMemberRemarkBlock(userId: Int, remarkId: Int, position: Int) {
        val result = GroupRepository.deleteGroupMemberRemark(userId, remarkId)
        // Publishes the caller's position, not the remark id.
        if (result.result.code == 0) intFlag.value = position
    }

    private suspend fun exitGroupBlock(userId: Int, groupId: Int, exitUserId: Int) {
        val result = GroupRepository.exitGroup(userId, groupId, exitUserId)
        if (result.result.code == 0) exitFlag.value = true
    }

    private suspend fun getBBsDetailBlock(postId: Int, userId: Int, view: View) {
        val result = SocialRepository.getPostDetail(postId, userId)
        // Pairs the post with the caller's view.
        if (result.result.code == 0) bbsPair.value = Pair(result.data, view)
    }

    private suspend fun getPostByRecordIdBlock(recordId: Long, recordType: Int, userId: Int, toUserId: Int) {
        val result = SocialRepository.getPostByRecordId(recordId, recordType, userId, toUserId)
        if (result.result.code == 0) bbsHome.value = result.data
    }

    private suspend fun getPostByRecordIdTaskBlock(recordId: Long, recordType: Int, userId: Int, toUserId: Int, view: View) {
        val result = SocialRepository.getPostByRecordId(recordId, recordType, userId, toUserId)
        // Pairing with view tells the observer which view asked.
        if (result.result.code == 0) bbsPair.value = Pair(result.data, view)
    }

    private suspend fun likeGroupDayBlock(groupId: Int, userId: Int, dateNum: Int) {
        val result = GroupRepository.groupDayLike(groupId, userId, dateNum)
        if (result.result.code == 0) likeFlag.value = true
    }

    private suspend fun joinGroupBlock(userId: Int, groupId: Int, remarks: String?, versionCode: Int) {
        // A null remarks becomes an empty string, so the repository always receives a non-null
        // String.
        val result = GroupRepository.joinGroup(userId, groupId, remarks ?: "", versionCode)
        if (result.result.code == 0) groupItemThird.value = result.data
    }

    private suspend fun getGroupApplyMsgBlock(userId: Int, groupId: Int, lastMessageId: Int, pageSize: Int, versionCode: Int) {
        val result = GroupRepository.getGroupApplyMsg(userId, groupId, lastMessageId, pageSize, versionCode)
        if (result.result.code == 0) groupApplyMsgs.value = result.data
    }

    private suspend fun kickGroupBlock(userId: Int, groupId: Int, exitUserId: Int, position: Int) {
        val result = GroupRepository.kickGroup(userId, groupId, exitUserId)
        if (result.result.code == 0) kickPosition.value = position
    }

    private suspend fun likeRankingBlock(dateNum: Int, groupId: Int, status: Int, toUserId: Int, userId: Int, versionCode: Int) {
        val result = GroupRepository.likeRanking(dateNum, groupId, status, toUserId, userId, versionCode)
        // Echoes the requested toUserId and status.
        if (result.result.code == 0) joinPair.value = Pair(toUserId, status)
    }

    private suspend fun getGroupDayLikeMeBlock(userId: Int, groupId: Int, dateNum: Int, page: Int, pageSize: Int) {
        val result = GroupRepository.getDayLikeMe(userId, groupId, dateNum, page, pageSize)
        if (result.result.code == 0) dayLikeMe.value = result.data
    }

    private suspend fun updateGroupMemberRemarkBlock(userId: Int, toUserId: Int, remark: String?) {
        val result = GroupRepository.updateGroupMemberRemark(userId, toUserId, remark)
        if (result.result.code == 0) signFlag.value = true
    }

    private suspend fun getGroupDetailBlock(userId: Int, groupId: Int) {
        val result = GroupRepository.getGroupDetail(userId, groupId)
        if (result.result.code == 0) groupDetail.value = result.data
    }

    private suspend fun getGroupExportBlock(userId: Int, groupId: Int, startDateNum: Int, endDateNum: Int) {
        // The dates are passed on unchecked, so nothing here enforces their order.
        val result = GroupRepository.getGroupExport(userId, groupId, startDateNum, endDateNum)
        if (result.result.code == 0) exportInfo.value = result.data
    }

    private suspend fun getGroupExportNewBlock(userId: Int, groupId: Int?, configId: Int?, type: Int) {
        // groupId and configId may be null and are forwarded as null.
        val result = GroupRepository.getGroupExportNew(userId, groupId, configId, type)
        if (result.result.code == 0) exportInfoNew.value = result.data
    }

    private suspend fun getGroupLevelBlock(userId: Int, groupId: Int) {
        val result = GroupRepository.getGroupLevel(userId, groupId)
        if (result.result.code == 0) groupLevel.value = result.data
    }

    private suspend fun getGroupListBlock(page: Int, pageSize: Int, userId: Int) {
        // The fourth argument is always 1 here.
        val result = GroupRepository.getGroupList(page, pageSize, userId, 1)
        if (result.result.code == 0) groupList.value = result.data
    }

    private suspend fun getGroupMemberInfoBlock(groupId: Int, userId: Int, toUserId: Int, page: Int, pageSize: Int) {
        // Unlike getDayLikeMe, this call takes groupId before userId.
        val result = GroupRepository.getGroupMemberInfo(groupId, userId, toUserId, page, pageSize)
        if (result.result.code == 0) memberInfo.value = result.data
    }

    private suspend fun getGroupMembersBlock(userId: Int, groupId: Int, page: Int, pageSize: Int, keyword: String?, versionCode: Int) {
        val result = GroupRepository.getGroupMembers(userId, groupId, page, pageSize, keyword, versionCode)
        if (result.result.code == 0) groupMember.value = result.data
    }

    private suspend fun getGroupMsgBlock(userId: Int, groupId: Int, page: Int, pageSize: Int) {
        val result = GroupRepository.getGroupMsg(userId, groupId, page, pageSize)
        if (result.result.code == 0) groupMessages.value = result.data
    }

    private suspend fun getGroupNoSignMembersBlock(userId: Int, groupId: Int, page: Int, pageSize: Int) {
        val result = GroupRepository.getGroupNoSignMembers(userId, groupId, page, pageSize)
        if (result.result.code == 0) noSign.value = result.data
    }

    private suspend fun getGroupNoticeBlock(groupId: Int, userId: Int) {
        val result = GroupRepository.getGroupNotice(userId, groupId)
        if (result.result.code == 0) noticeInfo.value = result.data
    }
}
