/*
 * Serializable unit record for a food, tied to a user, with type telling a standard unit apart
 * from custom or estimated units that were added or changed.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UnitDto: Serializable {
    var unitId: Int? = null
    var userId: Int? = null
    var foodId: Int? = null
    var foodType: Int? = null
    var count: Float? = null
    var unitCategory: String? = null
    var unitText: String? = null
    var quantity: Int? = null
    var weight: Float? = null
    var type: Int? = null    //0-标准单位 1-自定义新增单位 2-估算单位新增 单位类型 3-自定义修改单位 4-估算单位更新
}
