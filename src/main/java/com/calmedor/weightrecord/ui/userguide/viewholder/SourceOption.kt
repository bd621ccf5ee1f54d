package com.calmedor.weightrecord.ui.userguide.viewholder

import java.io.Serializable

/**
 * One answer of "where did you hear of us": the channel's text and icon, and for the last one
 * ("other") what the user typed.
 */
class SourceOption : Serializable {
    var isSelected = false
    var text: String? = null
    var icon: Int? = null
    var input: String? = null
}
