/*
 * Holds a group push switch and a daily push time string, both non-null with defaults.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupPushBean : Serializable {
    var open: Int = 0
    var dayPushTime: String = "180000"
}
