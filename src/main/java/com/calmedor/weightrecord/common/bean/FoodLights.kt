/*
 * Holds a food's light rating as text for calories, each nutrient, GL and GI.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * 灯的情况
 */
class FoodLights : Serializable{
    var calory: String? = null
    var carbohydrate: String? = null
    var protein: String? = null
    var fat: String? = null
    var fiber_dietary: String? = null
    var gl: String? = null
    var gi: String? = null
}
