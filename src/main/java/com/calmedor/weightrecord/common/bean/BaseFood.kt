/*
 * Carries one food's nutrition data, mostly as nullable strings and numbers. foodImg picks a
 * single display image from img or the foodImages list. getFoodIngredient turns the ingredient
 * JSON into a FoodIngredient and can overwrite its main nutrients with this object's own values as
 * Float.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.JSON
import java.io.Serializable
import java.util.ArrayList

open class BaseFood : Serializable {
    var calory: Float? = null                   //热量
    var carbohydrate: String? = null             //碳水化合物
    var cellulose: String? = null                 //纤维素
    var fat: String? = null                      //脂肪
    var foodType: Int? = null                    //食物类型
    var foodId: Int? = null
    var fiberDietary: String? = null             //食物纤维
    var gi: String? = null                     //血糖指数
    var gl: String? = null                     //血糖负荷
    /**
     * Defaults to 0 rather than null, as do ketogenicLight, status and useUser.
     */
    var healthLight: Int? = 0                //健康灯
    var id: Int? = null                      //食物ID
    var img: String? = null                     //食物图片
    var ketogenicLight: Int? = 0             //生酮状态
    var lights: String? = null                    //营养灯状态
    var name: String? = null                    //食品名
    var protein: String? = null                  //蛋白质
    var unit: String? = null                      //单位
    var recentUnit: ArrayList<FoodUnitDetail>? = null
    var status: Int? = 0
    var unitCategory: String? = null            //单位类别
    var authors: ArrayList<AtUser>? = null
    var category: String? = null           //食物分类
    var useUser: Int? = 0
    var nutritionImage: String? = null           //营养成分表图片
    var ingredient: String? = null             //食物成分
    var foodImages: ArrayList<String>? = null
    var maxWeight: Float? = null
    var minWeight: Float? = null

    /**
     * Returns img when it is non-empty, otherwise the first foodImages entry; a null or empty list
     * gives null.
     */
    val foodImg: String?                     //食物图片
        get() {
            return if (!img.isNullOrEmpty()) {
                img
            } else foodImages?.let {
                if (it.isNotEmpty()) {
                    it[0]
                } else {
                    null
                }
            }
        }

    /**
     * Starts from the parsed ingredient JSON, or from a blank FoodIngredient when parsing yields
     * null. With isAuto true, the default, the four main nutrients are overwritten even by null,
     * so a null carbohydrate here clears the parsed value.
     */
    fun getFoodIngredient(isAuto: Boolean = true): FoodIngredient? {
        return try {
            (JSON.parseObject(ingredient, FoodIngredient::class.java) ?: FoodIngredient()).apply {
                if (isAuto) {
                    // String values go through toFloat, so "12.5" becomes 12.5f, while a
                    // non-numeric string throws and the catch returns null.
                    carbohydrate = this@BaseFood.carbohydrate?.toFloat()
                    calory = this@BaseFood.calory
                    protein = this@BaseFood.protein?.toFloat()
                    fat = this@BaseFood.fat?.toFloat()
                }
            }.apply {
                // Copied whatever isAuto is, but only when present, so a null here keeps the
                // parsed value.
                this@BaseFood.fiberDietary?.let { fiberDietary = it.toFloat() }
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String {
        return "BaseFood(calory=$calory, carbohydrate=$carbohydrate, cellulose=$cellulose, fat=$fat, foodType=$foodType, foodId=$foodId, fiberDietary=$fiberDietary, gi=$gi, gl=$gl, healthLight=$healthLight, id=$id, lights=$lights, name=$name, protein=$protein, unit=$unit, recentUnit=$recentUnit, ketogenicLight=$ketogenicLight, status=$status, unitCategory=$unitCategory, authors=$authors, useUser=$useUser, nutritionImage=$nutritionImage, foodImages=$foodImages, maxWeight=$maxWeight, minWeight=$minWeight)"
    }
}
