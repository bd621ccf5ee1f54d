/*
 * A SwitchButton whose look is set in code from app resources when it is constructed, after the
 * superclass constructor has run. Sizes are converted from dp to pixels. The 16 dp thumb has an 8
 * dp radius, half its size, so it is drawn round.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.util.DensityUtils

/**
 * 添加外部资源文件定制的 SwitchButton
 */
class AppSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwitchButton(context, attrs, defStyleAttr) {

    init {
        applyStyle()
    }

    private fun dpToPx(dp: Float) = DensityUtils.dp2pxFloat(context, dp)

    private fun applyStyle() {
        setBackDrawableRes(R.drawable.switch_back_drawable)
        setBackRadius(dpToPx(12f))

        setThumbColorRes(R.color.white)
        dpToPx(16f).toInt().let { setThumbSize(it, it) }
        dpToPx(2f).let { setThumbMargin(it, it, it, it) }
        setThumbRadius(dpToPx(8f))

        setThumbRangeRatio(2f)

        // Every new instance starts unchecked.
        isChecked = false
    }

}
