/*
 * Serializable holder of one record's weight changes, labels, food and exercise entries and
 * nutrient totals; all fields start null.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable

class RecordDataSummary : Serializable {

    var recordType: Int? = null
    var userId: Int? = null // 记录所属用户

    var recordUniqueId: Int? = null

    var weight: Float? = null

    var weightChange: Float? = null

    var totalWeightChange: Float? = null

    var prevWeightChange: Float? = null

    var weekWeightChange: Float? = null

    var totalDay: Int? = null

    var prevDateNum: Int? = null

    /**
     * Java serialization of this object fails unless WeightLabel and the SignCard entry types are
     * Serializable too.
     */
    var weightLabels: List<WeightLabel>? = null

    var foods: List<SignCard.UserSignCardFood>? = null

    var exercises: List<SignCard.UserSignCardExercise>? = null

    /**
     * Whole number, unlike the Float macronutrients below.
     */
    var calory: Int? = null

    var protein: Float? = null

    var fat:Float? = null

    var carbohydrate: Float? = null
}
