/*
 * Serializable habit card pairing a RecognitionHabitValue with status, type, name and both a Date
 * and an integer date number.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable
import java.util.Date

class RecognitionHabitCard: Serializable {
    var habitValue: RecognitionHabitValue? = null
    var status: String? = null
    var type: Int? = null
    var date: Date? = null
    var dateNum: Int? = null
    var name:String?=null
}
