/*
 * Configures a confirmation dialog's texts; it is cancelable and centered by default unless those
 * flags are set to false.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class CommonConfirmBean : Serializable {
    var title: String? = null
    var subtitle: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var isCancelable: Boolean = true
    var contentCenter: Boolean = true
}
