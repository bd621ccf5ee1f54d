/*
 * Holds one food record's details, with every field mutable and nullable so callers can fill
 * values in piecemeal.
 */
package com.calmedor.weightrecord.ui.sign.activity

import java.io.Serializable
import java.util.ArrayList

class CorrectFoodDetail : Serializable {
    var userId: Int? = null
    var foodId: Int? = null
    var nutritionImage: String? = null
    var calory: Float? = null
    /**
     * Unlike the other fields, this starts at 2 instead of null.
     */
    var hasCalory: Int? = 2
    var ingredient: String? = null
    var remarks: String? = null
    var name: String?= null
    var foodType: Int? = null
    /**
     * The concrete ArrayList type is itself Serializable, so the list serializes along with the
     * object.
     */
    var foodImages: ArrayList<String>? = null
    var fat: Float? = null
    var carbohydrate: Float? = null
    var protein: Float? = null
    var fiberDietary: Float? = null
    var gi: Float? = null
    var gl: Float?= null
    var sugar: Float? = null
    var unit: String? = null
}
