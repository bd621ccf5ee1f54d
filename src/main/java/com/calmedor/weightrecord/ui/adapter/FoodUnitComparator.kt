/*
 * Sorts FoodDetail.RecentUnit items newest first, because the arguments to compareValues are
 * swapped, so a larger lastTime comes earlier.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.common.bean.FoodDetail

class FoodUnitComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as FoodDetail.RecentUnit).lastTime, (o1 as FoodDetail.RecentUnit).lastTime)
    }
}
