package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * Ids default to 0 rather than null, so an unset id reads as 0.
 */
class RetainBean: Serializable {
    var toUserId: Int? = 0
    var bindUserId: Int? = 0
    var bindType: Int? = 0 //绑定类型 1-用户报告 2-饮食日回 3-喝水日记 4-体重日志 5-活动热量日记
    var userId: Int? = 0
    var isRecent: Boolean = false

}
