/*
 * Holds one recognised card that fastjson fills from snake_case keys, carrying diet, body, habit,
 * exercise or weight data depending on the card, plus fields the app sets itself after recording
 * it. Properties without @JSONField keep their own names as JSON keys. The two getters derive
 * checked views of the raw data and are marked serialize = false, so writing the card back to JSON
 * leaves them out.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart

import java.io.Serializable

class RecognitionDietCard : Serializable {
    @JSONField(name = "card_id")
    var cardId: String? = null

    @JSONField(name = "date")
    var date: String? = null

    @JSONField(name = "session_time")
    var sessionTime: String? = null

    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "status")
    var status: String? = null

    @JSONField(name = "scene_type")
    var sceneType: String? = null

    /** The weight record a weight card carries. */
    var weightChart: WeightChart? = null

    @JSONField(name = "foods")
    var foods: List<RecognitionFood>? = null

    /**
     * Typed Any because the JSON value is kept as parsed, whatever its shape; read inputPicSize
     * for a size that has been checked.
     */
    @JSONField(name = "pic_size")
    var picSize: Any? = null

    @JSONField(name = "energy_kcal")
    var calorie: Float? = null

    @JSONField(name = "carbohydrate_g")
    var carbohydrate: Float? = null

    @JSONField(name = "protein_g")
    var protein: Float? = null

    @JSONField(name = "fat_g")
    var fat: Float? = null

    // The body, habit, exercise and weight cards of the same stream.
    @JSONField(name = "body_measures")
    var bodyMeasures: List<RecognitionBodyMeasure>? = null

    @JSONField(name = "habit_name")
    var habitName: String? = null

    /** JSON of RecognitionHabitValue. */
    @JSONField(name = "habit_value")
    var habitValue: String? = null

    @JSONField(name = "exercises")
    var exercises: List<RecognitionExercise>? = null

    /** Minutes of the exercises. */
    @JSONField(name = "duration")
    var duration: Float? = null

    @JSONField(name = "record_weight")
    var recordWeight: Float? = null

    @JSONField(name = "weight_unit")
    var weightUnit: String? = null

    @JSONField(name = "prev_day_weight_change")
    var prevDayWeightChange: Float? = null

    @JSONField(name = "prev_day_date")
    var prevDayDate: String? = null

    @JSONField(name = "week_weight_change")
    var weekWeightChange: Float? = null

    @JSONField(name = "week_start_date")
    var weekStartDate: String? = null

    @JSONField(name = "last_weight")
    var lastWeight: Float? = null

    @JSONField(name = "last_weight_date")
    var lastWeightDate: String? = null

    /** JSON array of WeightLabel. */
    @JSONField(name = "labels")
    var labels: String? = null

    // What the app recorded from the card: the sign card or weight record saved, whether the card
    // still waits to be finished, and whether it was signed on this device.
    var signCard: SignCard? = null
    var toFinish: Int? = null
    var localSign: Int? = null

    /**
     * Keeps only foods with both a foodId and a name. It is null when foods is null, and an empty
     * list when every entry lacks one of them.
     */
    val effectiveFoods: List<RecognitionFood>?
        @JSONField(serialize = false)
        get() {
            return foods?.filter { food ->
                food.foodId != null && food.name != null
            }
        }

    /**
     * Accepts only a JSON list holding exactly two Int elements: [640, 480] returns that pair,
     * while [640, 480, 3] or a non-list value returns null. Elements of other types are filtered
     * out first, so [640.5, 480] keeps one element and also returns null.
     */
    val inputPicSize: List<Int>?
        @JSONField(serialize = false)
        get() {
            val rawSize = picSize
            if (rawSize is List<*>) {
                val size = rawSize.filterIsInstance<Int>()
                return if (size.size == 2) {
                    size
                } else {
                    null
                }
            }
            return null
        }
}
