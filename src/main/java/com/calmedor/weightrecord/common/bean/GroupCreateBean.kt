/*
 * Serializable group settings that nest the eliminate, push, verify and QR code beans; most fields
 * start as null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupCreateBean : Serializable {
    var configId: Int? = null
    var icon: String? = null
    var id: Int? = null
    var introduce: String? = null
    var name: String? = null
    var orderType: Int? = null
    var userCount: Int? = null
    var userId: Int? = null
    /**
     * Unlike the nullable flags, these four Int flags start at 2, so a new instance always carries
     * a value for them.
     */
    var participate: Int = 2
    var eliminate: GroupEliminateBean? = null
    var pushSet: GroupPushBean? = null
    var verifyInfo: GroupVerifyInfo? = null
    var wechatQRCode: GroupQRCodeBean? = null
    var autoInvitation: Int? = null
    var visible: Int? = null
    var needConfirm: Int = 2
    var supplement: Int = 2
    var recruit : Int = 2
}
