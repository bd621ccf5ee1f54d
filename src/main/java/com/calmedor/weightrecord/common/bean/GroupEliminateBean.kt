/*
 * Serializable settings for GroupCreateBean.eliminate, where open, weekSignDay and userLimit
 * default to 0, 5 and 1.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupEliminateBean : Serializable {
    var isRead: Int? = null
    var open: Int = 0
    var updateTime: Int? = null
    var weekSignDay: Int = 5
    var userLimit: Int = 1

}
