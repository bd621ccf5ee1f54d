/*
 * Holds one liking user's profile and like details as nullable serializable fields; only
 * followStatus has a non-null default, 2.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class BBSLikeUserBean : Serializable {
    var id: Int? = null

    var userId: Int? = null

    var userName: String? = null

    var avatar: String? = null

    var likeType: Int? = null

    var danmuId: Int? = null

    var createTime: Int? = null

    var followStatus: Int? = 2/**  关注状态：0 已关注  1 未关注  2 自己 */

}
