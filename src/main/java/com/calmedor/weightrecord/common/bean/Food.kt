/*
 * Holds one food search response: its detail items and request identifiers.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class Food : Serializable {
    var items: List<FoodDetail>? = null
    var request_id: String? = null
    var ops_request_misc: String? = null
}
