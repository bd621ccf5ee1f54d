/*
 * Serializable holder pairing a health item's id and name with two nullable comparison records.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class HealthItemCompare : Serializable {

    var itemId: Int? = null

    var itemName: String? = null
    var signCountMap: HealthItemCompareCount? = null
    var signDaysMap: HealthItemCompareCount? = null
}
