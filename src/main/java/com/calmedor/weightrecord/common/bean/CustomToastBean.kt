/*
 * Holds a toast title, a type code defaulting to 10001 and bottomY defaulting to -1.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class CustomToastBean: Serializable {
    var title: String? = null
    var type: Int = 10001
    var bottomY = -1
}
