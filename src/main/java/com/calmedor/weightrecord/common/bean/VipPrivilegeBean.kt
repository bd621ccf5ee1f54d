/*
 * Serializable privilege entry; icon is a nullable Int and both flags default to false.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/***
 * 体重记录vip特权信息
 */
class VipPrivilegeBean : Serializable {
    var name: String? = null
    var desc: String? = null
    var icon: Int? = null
    var hasAI = false
    var isNew = false
}
