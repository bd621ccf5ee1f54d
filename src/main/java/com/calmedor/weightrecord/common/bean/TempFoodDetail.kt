/*
 * Serializable holder of a food entry tied to a userId, with images, name, unit, calorie and
 * macronutrient values. Only customUnit is non-null by default, starting empty.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class TempFoodDetail : Serializable {
    var userId: Int? = null
    var img: String? = null
    var nutritionImage: String? = null
    var foodImages: ArrayList<String>? = null
    var name: String? = null
    var unit: String? = null
    var calory: Float? = null
    var fat: Float? = null
    var carbohydrate: Float? = null
    var protein: Float? = null
    var foodId: Int? = null
    var customUnit = ArrayList<UnitDto>()
    var ingredient: String? = null
}
