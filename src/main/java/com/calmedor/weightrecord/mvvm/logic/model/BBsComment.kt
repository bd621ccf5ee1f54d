package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

/**
 * Must stay Serializable because BBsHomeBean keeps an ArrayList of these; fields absent from the
 * data stay null.
 */
class BBsComment : Serializable {
    var id: Int? = null
    var userId: Int? = null//	评论发布人id
    var danmuId: Int? = null//	评论帖子id
    var avatar: String? = null//	评论发布人用户头像
    var userName: String? = null//	评论发布人昵称
    var vipInfo: VipInfo? = null
    var text: String? = null//	评论内容
    var audit: Int? = null//	0：审核中   1：审核通过   2：审核未通过
    var anonymous: Int? = null//	0：匿名 ,1：非匿名
    var createTime: Int? = null//	评论时间  时间戳
    var likeStatus: Int? = null//	1：已点赞
    var likeCount: Int = 0//	点赞数
    /** The like count as shown: 1.2w from ten thousand on. */
    val likeCountStr: String
        get() = if (likeCount >= 10000) String.format("%.1fw", likeCount / 10000f) else likeCount.toString()
    var mainUserId: Int? = null//	回复所在主评论的发布人id
    var mainCommentId: Int? = null//	回复所在主评论id
    var replyUserId: Int? = null//	回复的用户id
    var replyUserName: String? = null//	回复的用户昵称
    var replyUserAvatar: String? = null//	回复的用户头像
}
