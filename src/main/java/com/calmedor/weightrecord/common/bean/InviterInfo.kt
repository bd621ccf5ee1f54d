/*
 * Serializable record of nullable fields about an inviter; all start null until assigned.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class InviterInfo : Serializable {

    var from: Int? = null
    var inviterName: String? = null
    var inviterAvatar: String? = null
    var openid : String? = null
    var unionid : String? = null

}
