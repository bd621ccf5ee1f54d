/*
 * Bundles a diet plan, food choices, a recipe and an event date into one serializable, cloneable
 * object.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean

import java.io.Serializable
import java.util.Date

class DietPlanTransferData : Serializable, Cloneable {
    /**
     * 添加和编辑标识，默认 1001
     */
    var cardType = 1001

    /**
     * 饮食计划
     */
    var dietPlanBean: DietPlanBean? = null

    /**
     * 食物
     */
    var foods: MutableList<FoodLibBean>? = null

    /**
     * 选择的食物
     */
    var selectedFood: FoodLibBean? = null

    /**
     * 食谱
     */
    var eatingRecipeBean: EatingRecipeBean? = null

    /**
     * 事件日期，未设置时返回当前时间
     */
    var eventDate: Date? = null
        get() {
            // Reads never yield null: an unset date gives a new Date on each read, so two reads
            // can differ.
            return field ?: Date()
        }

    public override fun clone(): DietPlanTransferData {
        // The copy shares foods and the beans with the original, so editing its list changes both;
        // a failed clone gives a new default object.
        return try {
            // 浅拷贝并强转返回
            super.clone() as? DietPlanTransferData ?: DietPlanTransferData()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            DietPlanTransferData()
        }
    }
}
