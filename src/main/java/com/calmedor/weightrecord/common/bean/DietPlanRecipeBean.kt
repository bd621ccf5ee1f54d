/*
 * Serializable recipe plan that holds ids, calories, a count, meals keyed by meal type and an
 * attached DietPlanBean. getCardTypeText finds the meal of one type and labels it with the
 * CardTypeUtils type name. getSortRecipe rebuilds the meal list in the CardTypeUtils type order.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.util.CardTypeUtils
import java.io.Serializable

open class DietPlanRecipeBean: Serializable {
    var id: Int? = null
    var calory: Int? = null
    var name: String? = null
    var pic: String? = null
    var recipeId: Int? = null
    var editionId: Int? = null
    var strategyUUID: String? = null
    var count: Int? = null
    var recipe: MutableList<DietPlanRecipeMealBean>? = null
    var recipeDietPlanBean : DietPlanBean? = null

    /**
     * 根据餐类型，返回该餐的描述文本，如果没有，返回 null
     */
    fun getCardTypeText(cardType: Int): String? {
        // Only the first meal of the given type is used, and later duplicates are ignored.
        var rs = recipe?.find {
            it.cardType == cardType
        }
        rs?.let {
            // A type name N and a meal name text M give the string "N：M", joined by a full-width
            // colon.
            return CardTypeUtils.getCardTypeName(it.cardType) + "：" + it.getNameText()
        }
        return null
    }

    /**
     * 按餐类型顺序排列的餐单
     */
    fun getSortRecipe(): MutableList<DietPlanRecipeMealBean>? {
        // A null recipe returns null, and an empty recipe returns an empty list.
        return recipe?.run {
            // 排序后的数据
            val rs: MutableList<DietPlanRecipeMealBean> = mutableListOf()
            // Meals whose type is not in the order list are dropped, and each type adds at most
            // its first meal.
            CardTypeUtils.getCardTypeOrder().forEach {
                val cardType = it
                recipe?.find {
                    // 相同则添加
                    it.cardType == cardType
                }?.let {
                    rs.add(it)
                }
            }
            rs
        }
    }


}
