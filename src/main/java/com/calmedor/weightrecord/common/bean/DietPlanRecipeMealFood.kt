/*
 * Serializable record of one food in a diet plan meal: id, category, calories, amount with its
 * unit, name and image strings, all nullable and unset until filled.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DietPlanRecipeMealFood : Serializable {

    /**
     * 食物Id
     */
    var foodId: Int? = null

    /**
     * 食物类别
     */
    var category: String? = null

    /**
     * 食物热量
     */
    var calory: Float? = null

    /**
     * 食物量
     */
    var count: Float? = null

    /**
     * 食物图片
     */
    var foodImages: ArrayList<String>? = null

    /**
     * 食物名称
     */
    var name: String? = null

    /**
     * 食物单位
     */
    var referUnit: String? = null
}
