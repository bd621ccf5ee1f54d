/*
 * Serializable like record with nullable fields for the user, the like type and the creation time.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DanmuLikeResponse : Serializable {

    var id: Long? = null
    var avatar: String? = null
    var userId: Int? = null
    var likeType: Int? = null
    var createTime: Int? = null
    var userName: String? = null
}
