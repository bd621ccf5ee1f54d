/*
 * Serializable, nullable profile of a social user: identity, follow state, counts, weights and
 * organization info.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class SocialUserBean : Serializable {
    var userId: Int? = null

    var userNo: Int? = null

    var nickName: String? = null

    var avatar: String? = null
    var  sex: Int? = 0
    var postCount: Int? = null
    var fansCount: Int? = null
    var lastWeightChange: Float? = null
    var lastWeight: Float? = null
    var vipInfo: VipInfo? = null
    var updateTime: Int? = null
    /**
     * Starts at 2, not null, unlike most fields.
     */
    var followStatus: Int? = 2
    var followTime: Int? = null
    var likeCount: Int? = null
    var startWeight: Float? = null
    var startDateNum: Int? = null // yyyyMMdd
    var lastImage: List<String>? = null // 最近动态的图片
    /**
     * OrganInfo must be Serializable too, or serializing this bean fails.
     */
    var tenantUserVO: com.calmedor.weightrecord.common.bean.OrganInfo? = null // 在机构中的身份，groupLeaderFlag 1 为已是组长
}
