/*
 * Serializable holder of a user's nullable id, nickname and avatar string.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AtUser: Serializable {
    var userId: Int? = null
    var nickName: String? = null
    var avatar: String? = null
}
