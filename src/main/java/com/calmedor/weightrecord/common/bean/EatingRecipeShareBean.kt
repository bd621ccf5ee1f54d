/*
 * Bundles a recipe with a selected day, two flags and a map from Int keys to lists of plan beans.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EatingRecipeShareBean : Serializable {
    var bean: EatingRecipeBean? = null

    var showTips: Boolean = false
    var selectedDay:Int=0
    var formMyRecipe:Boolean=false
    var daySetMealMap:Map<Int, List<AddRecipePlanBean>>?= null


}
