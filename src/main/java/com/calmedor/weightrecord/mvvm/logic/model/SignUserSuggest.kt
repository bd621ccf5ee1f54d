/*
 * Serializable bundle of activity data, a banner, a gift and two lists of posts, plus display
 * flags.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import java.io.Serializable

class SignUserSuggest : Serializable {
    /**
     * interAdvCD defaults to -1 and showQuestionnaireEntrance defaults to 0 when they are not set.
     */
    var interAdvCD: Int = -1
    var opActivityData: OpActivityData? = null
    var xbAdv: BannerEntryResponse? = null
    var interactedPost: List<BBsHomeBean>? = null
    var followPost: List<BBsHomeBean>? = null
    var showQuestionnaireEntrance: Int? = 0
    var giftInfo: GiftInfo? = null
    /*是否显示主页体重计划*/
    var showMainPageWeightPlan: Int? = null
}
