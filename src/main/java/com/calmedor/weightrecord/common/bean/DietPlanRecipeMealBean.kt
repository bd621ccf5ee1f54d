/*
 * Serializable meal card: a recipe's id, name, picture, calories and foods, whose names
 * getNameText joins.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DietPlanRecipeMealBean : Serializable {
    var cardType: Int? = null
    var mealCalory: Float? = null
    var recipeId: Int? = null
    var recipeName: String? = null
    var recipePic: String? = null
    var foods: List<DietPlanRecipeMealFood>? = null

    /**
     * 获取 "、" 分隔的名称文字串
     */
    fun  getNameText():String?{

        if (foods == null) {
            return null
        }

        val sb = StringBuilder()

        foods!!.size.let {
            for (i in 0 until it) {
                sb.append(foods!![i].name)
                // Separator only between names, so foods A and B give "A、B"; an empty list gives
                // an empty string, not null.
                if (i != foods!!.size - 1) {
                    sb.append("、")
                }
            }
        }

        return sb.toString()
    }
}
