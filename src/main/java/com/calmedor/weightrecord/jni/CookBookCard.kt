/*
 * Serializable card grouping a category and its display text with main, reference and sub food
 * details.
 */
package com.calmedor.weightrecord.jni

import java.io.Serializable

class CookBookCard : Serializable {

    var category: String?=null
    var categoryDisplay:String?=null
    var mainFood:CookFoodDetail? = null
    var referFood:CookFoodDetail? = null
    var subFoods:List<CookFoodDetail>? = null

}
