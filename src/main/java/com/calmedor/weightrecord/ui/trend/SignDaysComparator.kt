/*
 * Orders health comparisons by signDaysMap's self value, largest first, with null values placed
 * last.
 */
package com.calmedor.weightrecord.ui.trend

import com.calmedor.weightrecord.common.bean.HealthItemCompare

class SignDaysComparator : Comparator<HealthItemCompare> {
    override fun compare(a: HealthItemCompare, b: HealthItemCompare): Int =
        compareValues(b.signDaysMap?.self, a.signDaysMap?.self)
}
