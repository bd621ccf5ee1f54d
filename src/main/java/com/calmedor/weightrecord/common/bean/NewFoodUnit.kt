/*
 * Serializable record of one unit for a food: which unit, its category and label, the amount as
 * count, quantity and weight, and the owning user.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class NewFoodUnit : Serializable {
    var foodId: Int? = null
    var unitId: Int? = null
    var unitCategory: String? = null
    var unitText: String? = null
    var count: Float? = null
    var quantity: Int? = null
    var weight: Float? = null
    var type: Int? = null
    var foodType:Int?= null
    var userId:Int? = null
    var lastTime:Int? = null
}
