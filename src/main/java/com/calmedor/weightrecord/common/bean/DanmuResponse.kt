/*
 * Serializable danmu record with nullable author, weight-goal and engagement fields, plus nested
 * comment and like-summary lists. getTotalLikeCount sums likeCount over the summaries. getAge2
 * fills age from the birth year when it is missing, so later calls return the stored value.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable
import java.util.Calendar

class DanmuResponse : Serializable {

    var id: Long? = null
    var text: String? = null
    var weight: Float? = null
    var age: Int? = null
    var sex: Int? = null
    var targetType: Int? = null
    var targetProgress: Int? = null
    var avatar: String? = null
    var anonymous: Int? = null
    var likeNum: Int? = null
    var year: Int? = null
    var userid: Int? = null
    var nickName: String? = null
    var likeStatus: Int? = null
    var likeType: Int? = null
    var commentStatus //是否评论过
            : Int? = null
    var totalWeightPeople: Int? = null
    var commentCount: Int? = null
    var likeCount: Int? = null
    var createTime: Int? = null
    var weightChange: Float? = null
    var recordDay: Int?= null
    var umengTrace: UmengTrace? = null

    /**
     * Both lists are non-null and start empty, so callers can iterate them without null checks.
     */
    var comments: MutableList<Comment> = mutableListOf()
    var likeSummaries: MutableList<LikeSummary> = mutableListOf()

    class LikeSummary : Serializable {

        var danmuId: Long? = null
        var likeCount: Int? = null
        var weightChange: Int? = null
        var likeType: Int? = 1
        var percent: Float? = null
    }

    class Comment : Serializable {
        var id: Int? = null
        var avatar: String? = null
        var replyUserId: Int? = null
        var anonymous: Int? = null
        var createTime: Int? = null
        var danmuId: Int? = null
        var text: String? = null
        var userId: Int? = null
        var userName: String? = null
        var replyUserAvatar: String? = null
        var replyUserName: String? = null
    }

    fun getTotalLikeCount(): Int {
        var likeNum = 0
        likeSummaries.forEach {
            // An empty list gives 0, while a summary with a null likeCount throws
            // NullPointerException through !!.
            likeNum += it.likeCount!!
        }
        return likeNum
    }

    // Derives the age from the birth year when no age is set, and caches it
    fun getAge2(): Int? {
        return if (age != null) age
        else {
            year?.let {
                val instance = Calendar.getInstance()
                val nowYear: Int = instance.get(Calendar.YEAR)
                instance[Calendar.YEAR] = it
                // Writing YEAR and reading it back returns the same value, so this is plain year
                // subtraction that ignores month and day: a year 30 below nowYear gives an age of
                // 30.
                age = nowYear - instance.get(Calendar.YEAR)
            }
            // When year is also null, nothing is assigned and null is returned.
            age
        }
    }
}
