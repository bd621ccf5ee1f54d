/*
 * Serializable group of diet plans listed under one display group name.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DietPlanClassifyBean : Serializable {

    // 名称
    var displayGroup: String? = null

    // 饮食计划
    var strategies: List<DietPlanSimpleBean>? = null
}
