/*
 * Serializable title, content and icon for one privilege detail, all nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipPrivilegeDetail : Serializable {
    /**
     * 会员特权列表中的特权具体内容
     */
    var title: String? = null
    var content: String? = null
    var icon: Int? = null
}
