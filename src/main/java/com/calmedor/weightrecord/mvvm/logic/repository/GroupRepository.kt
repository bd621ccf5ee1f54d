/*
 * Forwards every group call to one GroupApi instance in the same argument order, covering groups,
 * membership, notices, messages, sign-ins, likes, exports and invite tokens. No method adds logic,
 * so any thrown error reaches the caller unchanged. Parameter order is not uniform across methods:
 * some start with page or groupId, others with userId. Because arguments are passed by position, a
 * reordering in GroupApi must be matched here.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.common.bean.GroupCreateBean
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupNoticeBean
import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.GroupApi

/**
 * 小组相关请求；每个调用返回完整的 HttpResponse，由调用方检查 result.code。
 */
object GroupRepository {
    /**
     * Created on first use of the object and shared by every method below.
     */
    private val groupApi = ApiClient.createService(GroupApi::class.java)

    /**
     * createGroup and updateGroup take the same GroupCreateBean shape; only the endpoint differs.
     */
    suspend fun createGroup(userId: Int, versionCode: Int, bean: GroupCreateBean) = groupApi.createGroup(userId, versionCode, bean)

    suspend fun updateGroup(userId: Int, versionCode: Int, bean: GroupCreateBean) = groupApi.updateGroup(userId, versionCode, bean)

    suspend fun updateGroupItem(userId: Int, versionCode: Int, bean: GroupItemBean) = groupApi.updateGroupItem(userId, versionCode, bean)

    suspend fun closeGroup(userId: Int, groupId: Int, versionCode: Int) = groupApi.closeGroup(userId, groupId, versionCode)

    suspend fun getGroupInfo(userId: Int) = groupApi.getGroupInfo(userId)

    /**
     * lastMessageId may be null here, unlike in getGroupApplyMsg, where it is required.
     */
    suspend fun getMyGroup(userId: Int, lastMessageId: Int?) = groupApi.getMyGroup(userId, lastMessageId)

    suspend fun getGroupDetail(userId: Int, groupId: Int) = groupApi.getGroupDetail(userId, groupId)

    /**
     * page comes before userId in both list calls; keep this order when calling positionally.
     */
    suspend fun getGroupList(page: Int, pageSize: Int, userId: Int, type: Int) = groupApi.getGroupList(page, pageSize, userId, type)

    suspend fun getGroupTopList(page: Int, pageSize: Int, userId: Int, type: Int) = groupApi.getGroupTopList(page, pageSize, userId, type)

    suspend fun joinGroup(userId: Int, groupId: Int, remarks: String, versionCode: Int) = groupApi.joinGroup(userId, groupId, remarks, versionCode)

    suspend fun cancelJoinGroup(userId: Int, groupId: Int, versionCode: Int) = groupApi.cancelJoinGroup(userId, groupId, versionCode)

    /**
     * groupId comes first and userId fourth; joinUserId is the applicant, and status is forwarded
     * as given.
     */
    suspend fun confirmJoin(groupId: Int, joinUserId: Int, status: Int, userId: Int, versionCode: Int) =
        groupApi.confirmJoin(groupId, joinUserId, status, userId, versionCode)

    /**
     * exitGroup and kickGroup have identical parameters and differ only in endpoint, so picking
     * the wrong one still compiles.
     */
    suspend fun exitGroup(userId: Int, groupId: Int, exitUserId: Int) = groupApi.exitGroup(userId, groupId, exitUserId)

    suspend fun kickGroup(userId: Int, groupId: Int, exitUserId: Int) = groupApi.kickGroup(userId, groupId, exitUserId)

    /**
     * keyword may be null and is forwarded as is.
     */
    suspend fun getGroupMembers(userId: Int, groupId: Int, page: Int, pageSize: Int, keyword: String?, versionCode: Int) =
        groupApi.getGroupMembers(userId, groupId, page, pageSize, keyword, versionCode)

    suspend fun getGroupMemberInfo(groupId: Int, userId: Int, toUserId: Int, page: Int, pageSize: Int) =
        groupApi.getGroupMemberInfo(groupId, userId, toUserId, page, pageSize)

    /**
     * A null remark is forwarded unchanged.
     */
    suspend fun updateGroupMemberRemark(userId: Int, toUserId: Int, remark: String?) = groupApi.updateGroupMemberRemark(userId, toUserId, remark)

    /**
     * Removes a remark by its remarkId, not by the user it belongs to.
     */
    suspend fun deleteGroupMemberRemark(userId: Int, remarkId: Int) = groupApi.deleteGroupMemberRemark(userId, remarkId)

    suspend fun getGroupNotice(userId: Int, groupId: Int) = groupApi.getGroupNotice(userId, groupId)

    suspend fun addGroupNotice(userId: Int, notice: GroupNoticeBean, versionCode: Int) = groupApi.addGroupNotice(userId, notice, versionCode)

    /**
     * This message list pages by lastMessageId and pageSize rather than by page number.
     */
    suspend fun getGroupApplyMsg(userId: Int, groupId: Int, lastMessageId: Int, pageSize: Int, versionCode: Int) =
        groupApi.getGroupApplyMsg(userId, groupId, lastMessageId, pageSize, versionCode)

    suspend fun getGroupMsg(userId: Int, groupId: Int, page: Int, pageSize: Int) = groupApi.getGroupMsg(userId, groupId, page, pageSize)

    suspend fun getGroupNoSignMembers(userId: Int, groupId: Int, page: Int, pageSize: Int) =
        groupApi.getGroupNoSignMembers(userId, groupId, page, pageSize)

    /**
     * The normal and dismissed sign lists take the same seven arguments, including a nullable
     * dateNum.
     */
    suspend fun getGroupSignList(userId: Int, page: Int, pageSize: Int, groupId: Int, type: Int, dateNum: Int?, versionCode: Int) =
        groupApi.getGroupSignList(userId, page, pageSize, groupId, type, dateNum, versionCode)

    suspend fun getGroupSignListDismiss(userId: Int, page: Int, pageSize: Int, groupId: Int, type: Int, dateNum: Int?, versionCode: Int) =
        groupApi.getGroupSignListDismiss(userId, page, pageSize, groupId, type, dateNum, versionCode)

    /**
     * toUserId may be null and is forwarded as is.
     */
    suspend fun getGroupTaskList(userId: Int, groupId: Int, toUserId: Int?) = groupApi.getGroupTaskList(userId, groupId, toUserId)

    suspend fun getGroupLevel(userId: Int, groupId: Int) = groupApi.getGroupLevel(userId, groupId)

    /**
     * Starts with dateNum, unlike the other methods here, and passes six values positionally.
     */
    suspend fun likeRanking(dateNum: Int, groupId: Int, status: Int, toUserId: Int, userId: Int, versionCode: Int) =
        groupApi.likeRanking(dateNum, groupId, status, toUserId, userId, versionCode)

    suspend fun getDayLikeMe(userId: Int, groupId: Int, dateNum: Int, page: Int, pageSize: Int) =
        groupApi.getDayLikeMe(userId, groupId, dateNum, page, pageSize)

    suspend fun groupDayLike(groupId: Int, userId: Int, dateNum: Int) = groupApi.groupDayLike(groupId, userId, dateNum)

    /**
     * The older export takes a required groupId and a date range.
     */
    suspend fun getGroupExport(userId: Int, groupId: Int, startDateNum: Int, endDateNum: Int) =
        groupApi.getGroupExport(userId, groupId, startDateNum, endDateNum)

    /**
     * This export takes nullable groupId and configId plus a type instead of dates.
     */
    suspend fun getGroupExportNew(userId: Int, groupId: Int?, configId: Int?, type: Int) =
        groupApi.getGroupExportNew(userId, groupId, configId, type)

    suspend fun getInviteToken(userId: Int) = groupApi.getInviteToken(userId)

    suspend fun test(content: String?) = groupApi.test(content)
}
