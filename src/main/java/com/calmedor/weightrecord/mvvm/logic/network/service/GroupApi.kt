/*
 * Declares the group feature's Retrofit suspend calls. GETs carry their arguments in the query
 * string. Form-encoded POSTs carry theirs as @Field body values, and the bean-bodied POSTs mix a
 * JSON @Body with query values. A nullable argument that is null is left out of the request
 * entirely. Several calls share one server path and differ only in the bean the answer is parsed
 * into, so the path alone does not identify a method.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.GroupApplyMsg
import com.calmedor.weightrecord.common.bean.GroupCreateBean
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
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 小组：创建、加入、成员、公告、打卡榜、导出。Errors: 4001 the user already has a group, 4005 any
 * other refusal (its message is shown).
 */
interface GroupApi {

    /**
     * The new group's settings go in the JSON body, and the created group comes back as a
     * GroupItemBean.
     */
    @POST("android/group/create.d")
    suspend fun createGroup(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int,
        @Body bean: GroupCreateBean
    ): HttpResponse<GroupItemBean>

    /**
     * Posts to the same update path as updateGroupItem, but sends the settings as a
     * GroupCreateBean.
     */
    @POST("android/group/update.d")
    suspend fun updateGroup(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int,
        @Body bean: GroupCreateBean
    ): HttpResponse<GroupItemBean>

    /**
     * Posts to the same path as updateGroup, here with a full GroupItemBean as the body. Both
     * methods parse the reply as a GroupItemBean.
     */
    @POST("android/group/update.d")
    suspend fun updateGroupItem(
        @Query("userId") userId: Int,
        @Query("versionCode") versionCode: Int,
        @Body bean: GroupItemBean
    ): HttpResponse<GroupItemBean>

    /**
     * Closes the group identified by groupId. The three values are form fields, not query values.
     */
    @FormUrlEncoded
    @POST("android/group/close.d")
    suspend fun closeGroup(
        @Field("userId") userId: Int,
        @Field("groupId") groupId: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * The user's group (joinStatus 0 waiting, 1 member, 2 removed, 3 closed).
     */
    @GET("android/group/info.json")
    suspend fun getGroupInfo(@Query("userId") userId: Int): HttpResponse<GroupItemBean>

    /**
     * lastMessageId is nullable, and when it is null the parameter is not sent.
     */
    @GET("android/group/myGroup.json")
    suspend fun getMyGroup(
        @Query("userId") userId: Int,
        @Query("lastMessageId") lastMessageId: Int?
    ): HttpResponse<GroupItemBean>

    /**
     * Returns one group's details by groupId as a GroupDetailBean.
     */
    @GET("android/group/detail.json")
    suspend fun getGroupDetail(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int
    ): HttpResponse<GroupDetailBean>

    /**
     * type 1 groups recruiting, 2 the top groups.
     */
    @GET("android/group/list.json")
    suspend fun getGroupList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("type") type: Int
    ): HttpResponse<List<GroupItemBean>>

    /**
     * Requests the same list path as getGroupList, but parses each entry as a GroupDetailBean.
     * Callers pass the type that returns the top groups.
     */
    @GET("android/group/list.json")
    suspend fun getGroupTopList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Int,
        @Query("type") type: Int
    ): HttpResponse<List<GroupDetailBean>>

    /**
     * remarks is the applicant's note, sent as a form field. The reply is the group as a
     * GroupItemBean.
     */
    @FormUrlEncoded
    @POST("android/group/join.d")
    suspend fun joinGroup(
        @Field("userId") userId: Int,
        @Field("groupId") groupId: Int,
        @Field("remarks") remarks: String,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<GroupItemBean>

    /**
     * Withdraws the user's pending request to join the group.
     */
    @FormUrlEncoded
    @POST("android/group/cancelJoin.d")
    suspend fun cancelJoinGroup(
        @Field("userId") userId: Int,
        @Field("groupId") groupId: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<GroupItemBean>

    /**
     * status 1 accepts the request, anything else refuses it.
     */
    @FormUrlEncoded
    @POST("android/group/confirmJoin.d")
    suspend fun confirmJoin(
        @Field("groupId") groupId: Int,
        @Field("joinUserId") joinUserId: Int,
        @Field("status") status: Int,
        @Field("userId") userId: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * Takes the same three fields as kickGroup. exitUserId names the member who leaves.
     */
    @FormUrlEncoded
    @POST("android/group/exit.d")
    suspend fun exitGroup(
        @Field("userId") userId: Int,
        @Field("groupId") groupId: Int,
        @Field("exitUserId") exitUserId: Int
    ): HttpResponse<Any>

    /**
     * Uses the same fields as exitGroup on a different path. userId is the caller and exitUserId
     * is the member removed.
     */
    @FormUrlEncoded
    @POST("android/group/kick.d")
    suspend fun kickGroup(
        @Field("userId") userId: Int,
        @Field("groupId") groupId: Int,
        @Field("exitUserId") exitUserId: Int
    ): HttpResponse<Any>

    /**
     * Pages through members with page and pageSize. A null keyword drops the filter parameter.
     */
    @GET("android/group/members.json")
    suspend fun getGroupMembers(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String?,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<GroupMemberBean>

    /**
     * Returns one member, toUserId, as the caller userId sees them, with paged entries.
     */
    @GET("android/group/memberInfo.json")
    suspend fun getGroupMemberInfo(
        @Query("groupId") groupId: Int,
        @Query("userId") userId: Int,
        @Query("toUserId") toUserId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<GroupMemberInfoBean>

    /**
     * remark is nullable, and Retrofit omits a null form field, so a null remark sends only the
     * two user ids.
     */
    @FormUrlEncoded
    @POST("android/group/memberRemark.d")
    suspend fun updateGroupMemberRemark(
        @Field("userId") userId: Int,
        @Field("toUserId") toUserId: Int,
        @Field("remark") remark: String?
    ): HttpResponse<Any>

    /**
     * Deletes a remark by its remarkId, not by the member's id.
     */
    @FormUrlEncoded
    @POST("android/group/delMemberRemark.d")
    suspend fun deleteGroupMemberRemark(
        @Field("userId") userId: Int,
        @Field("remarkId") remarkId: Int
    ): HttpResponse<Any>

    /**
     * Returns the group's notice as a GroupNoticeInfo.
     */
    @GET("android/group/notice.json")
    suspend fun getGroupNotice(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int
    ): HttpResponse<GroupNoticeInfo>

    /**
     * The notice travels as the JSON body while userId and versionCode stay in the query. The
     * saved notice comes back.
     */
    @POST("android/group/saveNotice.d")
    suspend fun addGroupNotice(
        @Query("userId") userId: Int,
        @Body notice: GroupNoticeBean,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<GroupNoticeBean>

    /**
     * Pages the join requests by lastMessageId and pageSize rather than by a page number.
     */
    @GET("android/group/applyList.json")
    suspend fun getGroupApplyMsg(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("lastMessageId") lastMessageId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<List<GroupApplyMsg>>

    /**
     * Pages the group's messages by page number.
     */
    @GET("android/group/messages.json")
    suspend fun getGroupMsg(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<GroupMessageList>

    /**
     * Lists the members who have not signed, paged like the message list.
     */
    @GET("android/group/noSignMembers.json")
    suspend fun getGroupNoSignMembers(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<GroupNoSignBean>

    /**
     * dateNum is nullable, and leaving it null sends no day parameter. type selects which ranking
     * the server builds.
     */
    @GET("android/group/signList.json")
    suspend fun getGroupSignList(
        @Query("userId") userId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("groupId") groupId: Int,
        @Query("type") type: Int,
        @Query("dateNum") dateNum: Int?,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<GroupRankItem>

    /**
     * The ranking of a dismissed group.
     */
    @GET("android/group/signListDismiss.json")
    suspend fun getGroupSignListDismiss(
        @Query("userId") userId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("groupId") groupId: Int,
        @Query("type") type: Int,
        @Query("dateNum") dateNum: Int?,
        @Query("versionCode") versionCode: Int
    ): HttpResponse<GroupRankItem>

    /**
     * When toUserId is null the parameter is omitted. Otherwise it names the member whose tasks
     * are asked for.
     */
    @GET("android/group/tasks.json")
    suspend fun getGroupTaskList(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("toUserId") toUserId: Int?
    ): HttpResponse<GroupTaskBean>

    /**
     * Returns the group's level as a GroupLevelBean.
     */
    @GET("android/group/level.json")
    suspend fun getGroupLevel(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int
    ): HttpResponse<GroupLevelBean>

    /**
     * status 2 takes the like back.
     */
    @FormUrlEncoded
    @POST("android/group/likeRanking.d")
    suspend fun likeRanking(
        @Field("dateNum") dateNum: Int,
        @Field("groupId") groupId: Int,
        @Field("status") status: Int,
        @Field("toUserId") toUserId: Int,
        @Field("userId") userId: Int,
        @Field("versionCode") versionCode: Int
    ): HttpResponse<Any>

    /**
     * Returns who liked the user in the group on dateNum, paged.
     */
    @GET("android/group/dayLikeMe.json")
    suspend fun getDayLikeMe(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("dateNum") dateNum: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<GroupDayLikeMe>

    /**
     * Likes back everyone who liked the user that day and has signed.
     */
    @FormUrlEncoded
    @POST("android/group/dayLikeBack.d")
    suspend fun groupDayLike(
        @Field("groupId") groupId: Int,
        @Field("userId") userId: Int,
        @Field("dateNum") dateNum: Int
    ): HttpResponse<Any>

    /**
     * Both date numbers are required and bound the export range.
     */
    @GET("android/group/export.json")
    suspend fun getGroupExport(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("startDateNum") startDateNum: Int,
        @Query("endDateNum") endDateNum: Int
    ): HttpResponse<GroupExportInfo>

    /**
     * One group, or every group of an organisation's cycle (configId).
     */
    @GET("android/group/exportNew.json")
    suspend fun getGroupExportNew(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int?,
        @Query("configId") configId: Int?,
        @Query("type") type: Int
    ): HttpResponse<GroupExportInfo>

    /**
     * Returns an invite token for the user, as a UserAssessToken.
     */
    @GET("android/group/inviteToken.json")
    suspend fun getInviteToken(@Query("userId") userId: Int): HttpResponse<UserAssessToken>

    /**
     * A nullable content argument is sent as a query value only when it is not null.
     */
    @GET("android/group/test.json")
    suspend fun test(@Query("content") content: String?): HttpResponse<Any>
}
