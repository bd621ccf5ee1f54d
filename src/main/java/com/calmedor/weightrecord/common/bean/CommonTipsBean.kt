/*
 * Serializable holder for a tip's title, content, confirm and cancel labels, centering and cancel
 * flags, and a type defaulting to TYPE_ONE.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class CommonTipsBean : Serializable {

    var title: String? = null
    var content: String? = null
    var contentCenter: Boolean = true
    var confirmText: String? = null
    var cancelText: String? = null
    var type: Int = TYPE_ONE
    var isCancelable: Boolean = true
    companion object {
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = 2
    }
}
