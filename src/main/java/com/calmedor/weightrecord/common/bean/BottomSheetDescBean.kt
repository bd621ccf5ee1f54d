/*
 * Carries a title and a list of text lines for a bottom sheet.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class BottomSheetDescBean : Serializable {
    var title: String? = null
    var list: List<String>? = null
}
