/*
 * Serializable card wrapping a SignCard with its scene, status, card type and date; isFood and
 * toFinish default to false and zero.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable
import java.util.Date

class RecognitionFoodExerciseCard: Serializable {
    var signCard: SignCard? = null
    var sceneType: String? = null
    var status: String? = null
    var cardType: Int? = null
    var date: Date? = null

    var toFinish = 0

    var isFood = false
}
