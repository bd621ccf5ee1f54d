/*
 * Holds the nutrients of one recognised food, read from the same energy, carbohydrate, protein and
 * fat keys as the card totals.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class RecognitionFoodNutrition : Serializable {
    @JSONField(name = "energy_kcal")
    var calorie: Float? = null

    @JSONField(name = "carbohydrate_g")
    var carbohydrate: Float? = null

    @JSONField(name = "protein_g")
    var protein: Float? = null

    @JSONField(name = "fat_g")
    var fat: Float? = null
}
