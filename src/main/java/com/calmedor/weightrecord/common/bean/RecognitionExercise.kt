/*
 * Exercise entry parsed from JSON under snake_case keys, convertible into a
 * SignCard.UserSignCardExercise for a sign card.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * 卡路里活动
 */
class RecognitionExercise:Serializable {
    /**
     * 名称
     */
    @JSONField(name = "name")
    var name: String? = null

    /**
     * id
     */
    @JSONField(name = "exercise_id")
    var exerciseId: Int? = null

    @JSONField(name = "exercise_type")
    var exerciseType:Int? = null

    //时长 min
    @JSONField(name = "duration")
    var duration: Float? = null

    //热量
    @JSONField(name = "energy_kcal")
    var calorie: Float? = null

    //mets
    @JSONField(name = "met")
    var met: Float? = null

    //数字
    @JSONField(name = "quantity")
    var quantity: Float? = null

    //单位
    @JSONField(name = "unit")
    var unit: String? = null

    /**
     * Builds a new exercise record, replacing each missing numeric field with zero while name and
     * unit stay nullable; quantity maps to count and duration in minutes to minute.
     */
    fun convertToUserSignCardExercise(): SignCard.UserSignCardExercise {
        return SignCard.UserSignCardExercise().also {
            it.exerciseId = exerciseId ?: 0
            it.exerciseName = name
            it.exerciseType = exerciseType ?: 0
            it.count = quantity ?: 0f
            it.unit = unit
            // Calories round to the nearest whole number, so 120.5 becomes 121 and 120.4 becomes
            // 120.
            it.calory = calorie?.roundToInt() ?: 0
            it.minute = duration ?: 0f
        }
    }
}
