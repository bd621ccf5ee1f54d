package com.calmedor.weightrecord.ui.userguide.viewholder

import java.io.Serializable

/**
 * One pace card of "how soon do you want to reach the target": 1 easy, 2 steady, 3 challenging.
 */
class WishQuestionItem : Serializable {
    var isChecked = false
    var type = 1
    /** days to reach the target at this pace */
    var days = 0
    /** kg lost per week at this pace */
    var weight = 0f
    /** how days are shown: 1 days, 2 months, 3 years */
    var unitType = 1
}
