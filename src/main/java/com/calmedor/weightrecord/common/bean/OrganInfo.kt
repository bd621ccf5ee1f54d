/*
 * Holds one member's flags and ids within a tenant, plus the nested SocialUserBean profile.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean

import java.io.Serializable

/**
 * Open, unlike the cycle beans, so subclasses can add fields.
 */
open class OrganInfo : Serializable {
    var adminFlag: Int? = null
    var groupLeaderFlag: Int? = null
    var tenantId: Int? = null
    var title: String? = null
    var userInfo: SocialUserBean? = null
    var userNo: Int? = null
    var userid: Int? = null
}
