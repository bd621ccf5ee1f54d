/*
 * Holds a titled list of options; position defaults to 0, the first index.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class CommonSelectBean : Serializable {
    var title: String? = null
    var list: List<String>? = null
    var confirmText: String? = null
    var position:Int=0
}
