/*
 * Orders sport entries by count from highest to lowest, because compareValues gets its arguments
 * swapped; it sorts the report's sports list.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.common.bean.YearReport2021Response

/**
 * 次数对比
 */
internal class  SportCountComparator : Comparator<YearReport2021Response.SportData> {

    override fun compare(lhs: YearReport2021Response.SportData,
                         rhs: YearReport2021Response.SportData): Int {
        return compareValues(rhs.count,lhs.count)
    }

}
