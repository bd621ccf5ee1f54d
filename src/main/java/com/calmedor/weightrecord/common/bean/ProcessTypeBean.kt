/*
 * Serializable list entry pairing an item type, default 1000, with a name, day count and checked
 * flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class ProcessTypeBean : Serializable {
    var itemType: Int = 1000
    var typeName: String? = null   //合并的type
    var count: Int? = 0//天数
    var checked = false

}
