/*
 * Holds settings for a bottom-sheet tip: flags choose between plain, HTML or spannable text, and a
 * String callback handles clicks.
 */
package com.calmedor.weightrecord.common.bean

import android.text.SpannableString
import java.io.Serializable

class BottomSheetTipsBean : Serializable {
    var title: String? = null
    var tips: String? = null
    var btnText: String? = null
    var isSpannable: Boolean = false
    var isTipsHtml: Boolean = false
    var tipsSize: Float? = null
    var spannableString: SpannableString? = null
    var spannableClickListener: ((String) -> Unit)? = null
}
