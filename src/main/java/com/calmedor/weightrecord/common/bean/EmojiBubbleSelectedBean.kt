/*
 * Serializable title, subtitle and VIP flag, which defaults to false.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EmojiBubbleSelectedBean : Serializable{
    var title: String? = null
    var subtitle: String? = null
    var isVip: Boolean = false
}
