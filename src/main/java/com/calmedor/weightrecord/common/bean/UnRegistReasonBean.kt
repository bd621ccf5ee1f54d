/*
 * Serializable pair of a reason text and its button label, both nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UnRegistReasonBean : Serializable {
    var reason: String? = null
    var buttonText: String? = null
}
