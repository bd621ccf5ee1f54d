/*
 * Nullable integer status, begin time and end time for two permissions, ad-free and recipe.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class PermissionStatus:Serializable {
    var adfreePermStatus:Int? = null

    var adfreePermBeginTime:Int? = null
    var adfreePermEndTime:Int? = null

    var recipePermStatus:Int? = null

    var recipePermBeginTime:Int? = null
    var recipePermEndTime:Int? = null
}
