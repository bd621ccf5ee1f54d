/*
 * Carries one feed post: author, weight progress, text, images, inline comments, like summaries
 * and liking users, in mutable and mostly nullable fields. A few values start non-null:
 * commentCount and likeCount at 0, commentVisible and syncBBS at 1.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.alibaba.fastjson.annotation.JSONField
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.bean.UmengTrace
import java.io.Serializable
import java.util.ArrayList

class BBsHomeBean : Serializable {
    var userid: Int? = null

    var avatar: String? = null

    var weight: Float? = null

    var weightChange: Float? = null

    var recordDay: Int? = null

    var tagName: List<String>? = null

    var dateNum: Int? = null

    var createTime: Int? = null // 发布时间 (unix seconds)

    var year: Int? = null

    var nickName: String? = null

    var text: String? = null

    var images: List<String>? = null

    var commentCount: Int? = 0

    var id: Int? = null

    var commentStatus: Int? = null  //0  关闭评论   1 开启评论

    var punchType: Int? = null

    var anonymous: Int? = null// 0匿名  1实名

    var totalWeightPeople: Int? = null

    var targetType: Int? = null  // 目标类型   1： 减重   2：增重

    var syncGroup: Int? = null //0：未同步 1： 已同步

    var targetProgress: Int? = null

    var followStatus: Int? = null // 0：已关注  1：未关注  2：自己

    var likeCount: Int? = 0 //点赞人数

    var topicSticky: Int? = null // 1：话题内置顶

    /**
     * The getter is skipped when fastjson serializes, so only topicSticky is written; 1 yields
     * true, while null, 0 or 2 yield false.
     */
    @get:JSONField(serialize = false)
    val isTopicSticky: Boolean
        get() = topicSticky == 1

    var no: Int? = null // AI 回答引用时的编号；作者的小本号
    var aliasName: String? = null // 打卡记录的显示名（餐别、习惯名）
    var likeType: Int? = null // 点赞类型  0：帖子 1：评论

    var sex: Int? = null

    var recordDataSummary: List<RecordDataSummary>? = null

    var relationRecordData: List<RelationRecordData>? = null

    /**
     * Each BBsComment turns a likeCount of 12000 into 1.2w through likeCountStr.
     */
    var comments: ArrayList<BBsComment>? = null

    var umengTrace: UmengTrace? = null

    var likeStatus: Int? = null //0  喜欢 1 不喜欢

    var visible: Int? = null // 是否可见

    var commentVisible: Int? = 1//	1：所有人可评论  2：仅自己可评论

    var syncBBS: Int? = 1 //0 不分享 1：分享

    var likeSummaries: List<DanmuResponse.LikeSummary>? = null

    /**
     * Each entry keeps followStatus at 2 when it is never set.
     */
    var likes: List<BBSLikeUserBean>? = null
}
