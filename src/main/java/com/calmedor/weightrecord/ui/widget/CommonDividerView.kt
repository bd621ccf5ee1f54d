/*
 * Inflates layout_common_divider into itself and adds nothing else, so its look and size come
 * entirely from that layout.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import kotlin.jvm.JvmOverloads

/**
 * 间距的控件
 */
class CommonDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    //region 生命周期回调
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_divider, this, true)
    }
    //endregion
}
