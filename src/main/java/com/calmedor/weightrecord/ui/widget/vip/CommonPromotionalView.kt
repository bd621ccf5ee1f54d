/*
 * Inflates a promotional row holding an animated avatar strip and a text switcher, and fills both
 * from a list of user promotion beans. Before filling them, it sets a left margin on the avatar
 * strip so that the avatars and the first promotion text sit centred in the available width.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.component.ViewUtil

/**
 *    desc   : 推广
 */
class CommonPromotionalView @JvmOverloads constructor(
    context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

     init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_promotional, this, true)
    }

    private fun measureTextWidth(text: String): Int {
        val paint = Paint()
        // A new Paint at 12sp measures the width, and the result is truncated to whole pixels.
        paint.textSize = ViewUtil.spToPx(12f).toFloat()
        return paint.measureText(text).toInt()
    }

    fun setPromotionalData(userPromotional: List<UserPromotionalBean>, parentWidth:Int? = null) {
        val avatarUrls = arrayListOf<String>()
        val promotionTexts = arrayListOf<String>()

        // Null avatars and texts become empty strings, so both lists keep the same length as the
        // input.
        for (bean in userPromotional) avatarUrls.add(bean.avatar ?: "")
        for (bean in userPromotional) promotionTexts.add(bean.promotionStr ?: "")

        if(promotionTexts.isNotEmpty()){
            //需要设置适配文本所占空间的宽度
            //以便居中
            val textWidth = measureTextWidth(promotionTexts[0])
            val parentW = parentWidth?: ViewUtil.getScreenWidth()
            //获取parent宽度
            val freeWidth = parentW - textWidth - findViewById<AppHeadAnimView>(R.id.head_view).getMinWidth() - ViewUtil.dpToPx(6f)
            // Half the leftover width becomes the left margin: a width of 1080 minus text 300,
            // head minimum 180 and 6dp as 18 leaves 582, giving a margin of 291. An empty list
            // skips this step and keeps the current margin.
            val spacing = freeWidth / 2
            var layoutParams = (findViewById<AppHeadAnimView>(R.id.head_view).layoutParams as LinearLayout.LayoutParams)
            layoutParams.setMargins(spacing,0,0,0)
            findViewById<AppHeadAnimView>(R.id.head_view).layoutParams = layoutParams

        }

        findViewById<AppHeadAnimView>(R.id.head_view).setData(avatarUrls)
        findViewById<PromotionalSwitcherView>(R.id.psv_view).setData(promotionTexts)
    }
}
