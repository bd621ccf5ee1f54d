package com.calmedor.weightrecord.ui.food.component

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.BaseFood
import com.calmedor.weightrecord.common.bean.FoodIngredientBean

/**
 * The nutrition table of a food (per 100 g): energy first, then the macronutrients and fibre,
 * then any further nutrients the food's ingredient list carries. nrv is the share of the
 * daily nutrient reference value (energy 2000 kcal, protein 60 g, fat 60 g, carbohydrate 300 g,
 * fibre 25 g).
 */
object FoodComponentHelper {

    /**
     * @param withEmpty also list the main nutrients the food has no value for
     */
    @JvmStatic
    fun buildIngredientList(food: BaseFood?, withEmpty: Boolean): List<FoodIngredientBean> {
        food ?: return emptyList()
        val list = ArrayList<FoodIngredientBean>()
        fun add(name: String, value: Float?, reference: Float, unit: String) {
            if (value == null && !withEmpty) return
            list.add(FoodIngredientBean(name, value, value?.let { it / reference }, unit))
        }
        add("热量", food.calory, 2000f, "千卡")
        add("蛋白质", food.protein?.toFloatOrNull(), 60f, "克")
        add("脂肪", food.fat?.toFloatOrNull(), 60f, "克")
        add("碳水化合物", food.carbohydrate?.toFloatOrNull(), 300f, "克")
        add("膳食纤维", food.fiberDietary?.toFloatOrNull(), 25f, "克")
        val more = food.ingredient
        if (!more.isNullOrEmpty() && more.trim().startsWith("[")) {
            try {
                JSON.parseArray(more, FoodIngredientBean::class.java)
                    ?.filter { extra -> list.none { it.name == extra.name } }
                    ?.let { list.addAll(it) }
            } catch (e: Exception) {
                // Not a nutrient list (e.g. a plain ingredients text): the table keeps the main rows.
            }
        }
        return list
    }

    @JvmStatic
    fun generateIngredients(food: BaseFood?): List<FoodIngredientBean> = buildIngredientList(food, true)
}
