/*
 * Holds nullable exercise, calorie and nutrient-share figures for one user; the two day counts are
 * Float, the rest Int.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class TrendUserHealthStat :Serializable{

    var exerMins:Int? = null

    var outCalories:Int? = null

    var inCalories:Int? = null

    var carbPct:Int? = null

    var fatPct:Int? = null

    var proteinPct:Int? = null

    var dietDays:Float? = null

    var exerDays:Float? = null
}
