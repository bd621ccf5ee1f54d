/*
 * Serializable holder of nullable fields: weeks, text strings, a mutable list of float changes and
 * reachable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AIWeightChange: Serializable {
    var weeks: Int? = null
    var title: String? = null
    var text: String? = null
    var promotion: String? = null
    var changes: MutableList<Float>? = null
    var reachable: Int? = null
}
