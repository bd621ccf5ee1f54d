/*
 * Serializable pairing of a sign card with related weight records, a weight change that defaults
 * to 0f, and a checked flag.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import java.io.Serializable

class RelativeSign : Serializable {

    var signCard: SignCard? = null

    var lightWeight: WeightChart? = null //体重变化提醒

    var weights : ArrayList<WeightChart>? = null  //合并的

    var weightChange:Float = 0f

    var checked: Boolean = false
}
