package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.db.SignCard

/**
 * Replace-food callback. An added, non-null bean replaces selectedFood; a null or not-added bean
 * marks selectedFood as deleted instead.
 */
internal class SignRecipesAddActivityReplaceFoodLambda(
    private val selectedFood: SignCard.UserSignCardFood,
    private val activity: SignRecipesAddActivity
) : (FoodLibBean?) -> Unit {

    override fun invoke(bean: FoodLibBean?) {
        if (bean != null && bean.isAdded) {
            // The bean goes to the front of foodLibBeans only when it differs from the food being
            // replaced.
            if (bean.foodId != selectedFood.foodId) {
                activity.foodLibBeans.add(0, bean)
            }

            val newFood = bean.signCardFood
            if (newFood != null) {
                newFood.recipeAdd = true

                if (!selectedFood.isDelete) {
                    // Swapping in place keeps the food's position in the list; if it is not found,
                    // the new food is appended.
                    val index = activity.manualFoods.indexOf(selectedFood)
                    if (index >= 0) {
                        activity.manualFoods[index] = newFood
                    } else {
                        activity.manualFoods.add(newFood)
                    }
                } else {
                    // 如果原来是已删除的食物，需要从待删除列表中移除
                    activity.deletedRecipeFoods.remove(selectedFood)
                    activity.manualFoods.add(newFood)
                }

                activity.hasChanges = true
                activity.clearOptimizeFoods()
                activity.updateFoodList(false)
            }
        } else {
            // 未选择替换食物时，将原食物标记为删除
            if (!selectedFood.isDelete) {
                selectedFood.isDelete = true
                activity.deletedRecipeFoods.add(0, selectedFood)
                activity.removeFood(selectedFood)
            }
        }
    }
}
