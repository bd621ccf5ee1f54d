/*
 * Wraps a saved recipe reference with its own ID and update time.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EatingRecipeMineBean : Serializable {
    var recipeRefId: Int? = null

    var updateTime: Long? = null

    var eatingRecipeResponse: EatingRecipeBean? = null
        get() {
            // Each read writes this wrapper's recipeRefId and updateTime into the stored recipe
            // object itself, so a later change to either field shows up on the next get.
            return field?.apply {
                this.myRecipeRefId = this@EatingRecipeMineBean.recipeRefId
                this.myRecipeUpdateTime = this@EatingRecipeMineBean.updateTime
            }
        }
}
