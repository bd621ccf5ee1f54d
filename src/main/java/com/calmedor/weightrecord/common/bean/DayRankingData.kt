/*
 * Serializable record entry with a record type, unique and danmu ids, weight and calories, all
 * nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DayRankingData : Serializable {
    var recordType: Int? = null
    var recordUniqueId: Long? = null
    var danmuId: Long? = null
    var weight: Float? = null
    var calory: Int? = null

}
