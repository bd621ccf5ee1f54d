/*
 * Bundles a follow ranking with followed and recommended post lists, plus a type string and two
 * named string constants.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class BBsSuggest : Serializable {
    var followRanking: FollowRank? = null

    var followList: List<BBsHomeBean>? = null

    var recommendList: List<BBsHomeBean>? = null

    var type: String? = null

    companion object {
        const val FOLLOW = "follow"
        const val RECOMMEND = "recommend"
    }
}
