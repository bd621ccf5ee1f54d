/*
 * Food being edited in a recipe, with its positions, both -1 until set.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * 编辑食谱中的食物信息
 */
class EditRecipeFoodBean: Serializable {
    var selectFoodDetail: FoodDetail? = null
    var foodLibBean: FoodLibBean? = null
    var recipesPos = -1
    var foodPos = -1
}
