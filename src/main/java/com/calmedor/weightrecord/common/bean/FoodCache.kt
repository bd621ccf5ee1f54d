/*
 * A Serializable cache pairing an optional integer date key with a food list stored as a string.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class FoodCache :Serializable{
    var dateNum : Int? = null
    var foodList : String? = null
}
