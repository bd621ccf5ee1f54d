/*
 * A MonthRanking variant that always reports list item type 4.
 */
package com.calmedor.weightrecord.common.bean

class TotalRanking : MonthRanking() {
    override fun getItemType(): Int {
        return 4
    }
}
