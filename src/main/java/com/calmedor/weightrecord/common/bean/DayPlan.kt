/*
 * Serializable pair of a date string and that day's plan name.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DayPlan: Serializable {
    // 日期
    var dateNum: String? = null
    //  这一天的计划
    var planName: String? = null
}
