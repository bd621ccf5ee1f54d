/*
 * Holds a food or exercise search item, with the calory kept as text and the lights as integer
 * codes.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class SearchFoodExerciseBean : Serializable {
    var id : Int? = null
    var text: String? = null
    var calory : String? = null
    var ketogenicLight : Int? = null
    var healthLight : Int? = null
    var met : Float? = null
    var unit : String? = null
}
