/*
 * Serializable weekly weight summary with nullable weights, changes, date numbers and previous or
 * first week values; the best flags start false and the rank starts at 0.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable
import java.util.Date

class UserTargetWeekBean : Serializable {
    var week: Int? = null
    var weekWeight: Float? = null
    var weekWeightChange: Float? = null
    var weekFirstDateNum: Int? = null
    var weekWeightDateNum: Int? = null
    var weekStartDate: Date? = null
    var preWeekWeight: Float? = null
    var preWeekWeightDateNum: Int? = null
    var firstWeekWeight: Float? = null
    var firstWeekWeightDateNum: Int? = null
    var isMonthBest: Boolean = false
    var isHisBest: Boolean = false
    var rank: Int = 0
    /**
     * Lists the week, first date number, weight, change and both best flags; all other fields are
     * left out.
     */
    override fun toString(): String {
        return "week=$week,weekFirstDateNum=$weekFirstDateNum,weekWeight=$weekWeight,weekWeightChange=$weekWeightChange,isMonthBast=$isMonthBest,isHisBast=$isHisBest"
    }
}
