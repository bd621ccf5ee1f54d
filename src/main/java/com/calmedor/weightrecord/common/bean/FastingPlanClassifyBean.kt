/*
 * Groups a list of fasting plans under one display group label.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class FastingPlanClassifyBean : Serializable {
    var displayGroup: String? = null
    var strategies: List<FastingPlanBean>? = null
}
