/*
 * Serializable set of nullable floats with a sign-day count, covering sign days and weight change
 * as raw values, ratios and their scores.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UserTargetScoreBean : Serializable {
    var score: Float? = null
    var signDays: Int? = null
    var weightChange: Float? = null
    var signDaysScore: Float? = null
    var weightChangeScore: Float? = null
    var signDaysRatio: Float? = null
    var weightChangeRatio: Float? = null
    var weightChangeRatioScore: Float? = null
    var signDaysRatioScore: Float? = null
}
