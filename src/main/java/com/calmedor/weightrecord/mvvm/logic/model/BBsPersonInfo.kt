/*
 * Holds a user's public profile: counters for posts, follows, fans and likes, plus weight progress
 * from start to target and latest. The counters default to 0, while followStatus and blackStatus
 * start at 2.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class BBsPersonInfo : Serializable {
    var userId: Int? = null

    var userNo: Int? = null

    var nickName: String? = null

    var avatar: String? = null

    var userBackground: String? = null

    var themeId: Int? = 0

    var postCount: Int? = 0

    var followCount: Int? = 0

    var followStatus: Int? = 2 //0：已关注  1：未关注  2：自己

    var fansCount: Int? = 0

    var likeCount: Int? = 0

    var blackStatus: Int? = 2

    var startDateNum: Int? = null

    var processDays: Int? = null

    var startWeight: Float? = null

    var targetWeight: Float? = null

    var lastDateNum: Int? = null

    var lastWeight: Float? = null

    var lastWeightChange: Float? = null

    var sex: Int? = 0

    var openProcess: Int? = null
}
