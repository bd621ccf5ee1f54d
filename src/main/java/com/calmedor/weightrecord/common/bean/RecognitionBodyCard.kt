/*
 * Serializable card grouping recognized body measurements with their date, status and a BodyGirth
 * record; it holds data only.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.BodyGirth
import java.io.Serializable
import java.util.Date

class RecognitionBodyCard: Serializable {
    var bodyMeasures: List<RecognitionBodyMeasure>? = null
    var date: Date? = null
    var status: String? = null
    var bodyGirth: BodyGirth? = null
}
