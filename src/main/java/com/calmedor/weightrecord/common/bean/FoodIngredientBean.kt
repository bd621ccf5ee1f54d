/*
 * Holds one nullable name, value, nrv and unit as a serializable row.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class FoodIngredientBean(
        var name: String? = null,
        var value: Float? = null,
        var nrv: Float? = null, var unit: String? = null) : Serializable {

}
