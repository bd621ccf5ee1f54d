/*
 * Serializable holder with nullable counts, suggested question beans, intro strings, an answerer
 * and limit info text.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AIHomeBean: Serializable {
    var remainCount: Int? = null
    var maxCount: Int? = null
    var suggestedQuestions: List<SearchHotBean>? = null
    var nutrAvatarBig: String? = null
    var nutrIntro: String? = null
    var answerer: AnswererBean? = null
    /**
     * Non-null Int defaulting to 0, unlike the nullable counts.
     */
    var outOfLimit = 0
    var outOfLimitInfo: String? = null
}
