/*
 * A LinearLayout that only inflates layout_app_slogan into itself and has no state or behaviour of
 * its own.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R

class AppSloganView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        LinearLayout(
                context, attrs, defStyleAttr
        ) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_slogan, this, true)
    }
}
