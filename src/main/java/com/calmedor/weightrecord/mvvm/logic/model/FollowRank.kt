/*
 * Pairs a rank and follow total with a list of users.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class FollowRank : Serializable {
    var rank: Int? = null
    var totalFollow: Int? = null
    var userList: List<SocialUserBean>? = null
}
