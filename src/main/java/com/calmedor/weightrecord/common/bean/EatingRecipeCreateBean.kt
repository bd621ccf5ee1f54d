/*
 * Holds the two optional ids for a recipe snapshot and a user recipe reference.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EatingRecipeCreateBean : Serializable {
    var recipeSnapshotId: Int? = null
    var userRecipeRefId: Int? = null
}
