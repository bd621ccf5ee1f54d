/*
 * Groups the food entries of one category with card and strategy type values.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class FoodLibListBean:Serializable {
    var cardType: Int? = null
    var category: String? = null
    var foods:  List<FoodLibBean>? = null
    var strategyType: String? = null
}
