/*
 * Orders health comparisons by signCountMap's self value, largest first, with null values sorted
 * after all others.
 */
package com.calmedor.weightrecord.ui.trend

import com.calmedor.weightrecord.common.bean.HealthItemCompare

class SignCountComparator: Comparator<HealthItemCompare> {
    override fun compare(a: HealthItemCompare, b: HealthItemCompare): Int {
        return compareValues(b.signCountMap?.self,a.signCountMap?.self)
    }
}
