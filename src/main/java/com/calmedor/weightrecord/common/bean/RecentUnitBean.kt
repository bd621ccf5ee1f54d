/*
 * Records a recently used unit with its amounts and labels, and chooses which weight to report.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class RecentUnitBean : Serializable {
    var count: Float? = null
    var eatWeight: Float? = null
    var quantity: Float? = null
    var foodType: Int? = null
    var type: Int? = null
    var unitCategory: String? = null
    var unitText: String? = null

    /**
     * Kept out of fastjson serialization; returns eatWeight when set, else quantity, so eatWeight
     * null and quantity 50 gives 50.
     */
    @JSONField(serialize = false)
    fun readEatWeight(): Float? {
        return if (eatWeight == null) {
            quantity
        } else {
            eatWeight
        }
    }
}
