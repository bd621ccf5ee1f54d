/*
 * Serializable weight card holding a recorded weight with status, date and chart, the input
 * dialog's data under the WeightSelectData alias, labels, the last weight, unit and decimal
 * setting, and change figures against the previous day and week start.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog.WeightDialogData as WeightSelectData
import java.io.Serializable
import java.util.Date

class RecognitionWeightCard:Serializable {
    var recordWeight: Float? = null
    var toFinish = 0
    var status: String? = null
    var date: Date? = null
    var weightChart: WeightChart? = null
    var weightSelectData: WeightSelectData? = null
    var labels: MutableList<WeightLabel>? = null
    var sceneType: String? = null
    var lastWeight: Float? = null
    var lastWeightDate: String? = null
    var weightUnit:String?=null
    var userDecimal = 0

    var prevDayWeightChange: Float? = null
    var prevDayDate: String? = null
    var weekWeightChange: Float? = null
    var weekStartDate: String? = null
}
