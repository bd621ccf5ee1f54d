package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.calmedor.weightrecord.db.SignCard
import kotlin.math.roundToInt

import java.io.Serializable

class RecognitionFood : Serializable {
    @JSONField(name = "name")
    var name: String? = null

    /**
     * effectiveFoods checks name, not this field, so a food with only a user-entered name is
     * dropped.
     */
    @JSONField(name = "user_input_name")
    var userInputName: String? = null

    @JSONField(name = "food_id")
    var foodId: Int? = null

    @JSONField(name = "food_type")
    var foodType: Int? = null

    @JSONField(name = "food_form")
    var foodForm: String? = null

    @JSONField(name = "quantity")
    var quantity: Float? = null

    @JSONField(name = "unit")
    var unit: String? = null

    @JSONField(name = "standard_weight")
    var standardWeight: Float? = null

    @JSONField(name = "eatable_weight")
    var eatableWeight: Float? = null

    @JSONField(name = "img")
    var img: String? = null

    /**
     * Raw bbox value, stored untyped with no shape check, unlike picSize on the card.
     */
    @JSONField(name = "bbox")
    var position: Any? = null

    @JSONField(name = "nutrition")
    var nutrition: RecognitionFoodNutrition? = null

    /**
     * The food as a sign card records it: the eaten weight (else the standard weight) in grams, the
     * recognised amount and unit, and the nutrients, calories rounded to whole kcal. Null ids,
     * types and amounts become zero (type 1).
     */
    fun convertToUserSignCardFood(): SignCard.UserSignCardFood {
        return SignCard.UserSignCardFood().also {
            it.foodId = foodId ?: 0
            it.foodName = name
            it.foodType = foodType ?: 1
            it.count = quantity ?: 0f
            it.unit = unit
            it.weight = eatableWeight ?: standardWeight ?: 0f
            it.calory = nutrition?.calorie?.roundToInt() ?: 0
            it.fat = nutrition?.fat
            it.carbohydrate = nutrition?.carbohydrate
            it.protein = nutrition?.protein
        }
    }
}
