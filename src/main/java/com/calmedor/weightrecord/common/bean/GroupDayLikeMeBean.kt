/*
 * Pairs a social user with two nullable Int status flags for one GroupDayLikeMe entry.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import java.io.Serializable

class GroupDayLikeMeBean : Serializable {
    var signFlag: Int? = null
    var likeStatus: Int? = null
    var userInfo: SocialUserBean? = null
}
