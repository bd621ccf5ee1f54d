/*
 * Holds weight-target widget values; progress is required, and every other field starts null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AppWidgetTargetData(var progress: Float) : Serializable{
    var targetWeight: Float?= null
    var distanceWeight: String? = null
    var days: Int?= null
    var lastWeight: Float?= null
    var weightChange: Float?= null
}
