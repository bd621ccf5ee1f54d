/*
 * One member's row in a group export, with rank, sign and diet day counts, and first and last
 * measurements.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupExportBean : Serializable {
    var no: Int = 0
    var socialName: String = ""
    var userId: Int = 0
    var startDate: String = ""
    var endDate: String = ""
    var signDay: Int = 0
    /**
     * BMI, weight and change values are Strings defaulting to empty, so callers must parse them
     * before doing arithmetic.
     */
    var firstBmi: String = ""
    var lastBmi: String = ""
    var experienceDay :String = ""
    var bmiChange: String = ""
    var firstWeight: String = ""
    var lastWeight: String = ""
    var changeRate :String = ""
    var totalWeight: String = ""
    var dietDay : Int = 0
    var rank: Int = 0
}
