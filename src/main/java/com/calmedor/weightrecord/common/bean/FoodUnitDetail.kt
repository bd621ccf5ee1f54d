/*
 * Serializable serving-unit record. readEatWeight falls back to quantity when eatWeight is
 * missing, and toRecentUnit copies the unit fields into a FoodDetail.RecentUnit.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FoodUnitDetail : Serializable {
    var eatWeight: Int? = null
    var count: Float? = null
    var unitText: String? = null
    var foodType: Int? = null
    var type: Int? = null
    var unitCategory: String? = null
    var quantity: Int? = null

    var useUser: Int? = 0
    var unitId: Int? = null
    var authors: ArrayList<AtUser>? = null
    var userId: Int? = null
    var foodId: Int? = null

    var lastTime: Int? = null

    /**
     * Marked so fastjson does not serialize it. Returns eatWeight, or quantity when eatWeight is
     * null.
     */
    @JSONField(serialize = false)
    fun readEatWeight(): Int? {
        return eatWeight ?: quantity
    }

    /** The same unit as the food detail's unit entry. */
    fun toRecentUnit(): FoodDetail.RecentUnit = FoodDetail.RecentUnit().also {
        // eatWeight, useUser, authors and userId are not carried over.
        it.foodId = foodId
        it.unitId = unitId
        it.quantity = quantity
        it.unitText = unitText
        it.unitCategory = unitCategory
        it.count = count
        it.type = type
        it.foodType = foodType
        it.lastTime = lastTime
    }
}
