/*
 * Holds a popular food's display and category names, source type and update time.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class HotFood : Serializable {
    var displayName: String? = null
    var categoryName: String? = null
    var type: Int? =0 //type 等于0是本地保存的 type等于1是定时任务使用*
    var updateTime : Long?= 0
}
