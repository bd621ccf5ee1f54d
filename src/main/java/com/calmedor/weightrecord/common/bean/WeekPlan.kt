/*
 * Serializable wrapper holding a nullable list of DayPlan entries.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class WeekPlan : Serializable {
    var plans: List<DayPlan>? = null
}
