/*
 * Serializable holder of an id, name, info and nullable new and old start/end integers.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AnswererUserBean: Serializable {
    var id: String? = null
    var name: String? = null
    var info: String? = null
    var newStart: Int? = null
    var newEnd: Int? = null
    var oldStart: Int? = null
    var oldEnd: Int? = null
}
