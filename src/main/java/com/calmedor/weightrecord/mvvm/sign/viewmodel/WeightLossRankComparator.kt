/*
 * Orders rank entries by source score from highest to lowest by swapping the compareValues
 * arguments; it sorts the weight-loss food ranking.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import com.calmedor.weightrecord.common.bean.YearReport2021Response

/**
 * 降体重排名
 */
internal class  WeightLossRankComparator : Comparator<YearReport2021Response.RankData> {

    override fun compare(lhs: YearReport2021Response.RankData,
                         rhs: YearReport2021Response.RankData): Int {
        return compareValues(rhs.source,lhs.source)
    }

}
