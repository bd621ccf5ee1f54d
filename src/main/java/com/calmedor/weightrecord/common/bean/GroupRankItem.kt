/*
 * Groups day, week, month and overall ranking lists with join and sign counts.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupRankItem: Serializable {
    var dayRankingV1s: List<DayRanking>? = null
    var weekRankings: List<WeekRanking>? = null
    var monthRankings: List<MonthRanking>? = null
    var allRankings: List<TotalRanking>? = null
    var joinCount: Int? = null
    var signCount: Int? = null
    var dateNum: Int? = null
    /**
     * Typed Any, so callers must check its type before reading it.
     */
    var myRanking: Any? = null
}
