/*
 * Wraps the layout_common_bottom button in a LinearLayout. Construction inflates it, reads text,
 * color and size from the CommonBottomView styleable, paints the inner RoundLinearLayout with a
 * skin-provided gradient and styles the TextView. Later calls reach the same children by id, so
 * the enabled state, text and click listener act on ll_bottom and tv_bottom rather than on this
 * view.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import kotlin.jvm.JvmOverloads

/**
 * 底部按钮
 */
class CommonBottomView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    //region 全局颜色变量
    val startColor: Int = SkinThemeManager.get().getColor("COMMON_BUTTON_START_COLOR")
    /**
     * Both gradient colors are read from the current skin once, when the view is created.
     */
    val endColor: Int = SkinThemeManager.get().getColor("COMMON_BUTTON_END_COLOR")
    //endregion
    //region 外部属性值变量
    private var bottomText: String? = null
    private var textColor: Int? = null
    private var textSize: Float? = null
    //endregion
    //region 生命周期回调
    init {
        // Fully transparent, so only the inflated rounded button shows.
        setBackgroundColor(0x00FFFFFF)
        LayoutInflater.from(context).inflate(R.layout.layout_common_bottom, this, true)
        // Attributes are read after inflation and before applyTextStyle, which copies them into
        // tv_bottom.
        readAttrs(attrs)
        applyGradient()
        applyTextStyle()
    }
    //endregion
    //region UI绘制
    /**
     * 读取外部属性值
     */
    @SuppressLint("CustomViewStyleable")
    private fun readAttrs(attrs: AttributeSet?) {
        // Attributes are read by position: 0 is the text, 1 the color, 2 the size in px.
        context.obtainStyledAttributes(attrs, R.styleable.CommonBottomView).run {
            // Missing attributes fall back to the text "创建", white and 16sp, so textColor and
            // textSize are never null after this.
            bottomText = getText(0)?.toString() ?: "创建"
            textColor = getColor(1, ContextCompat.getColor(context, R.color.white))
            textSize = getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics))
            recycle()
        }
    }

    /**
     * 应用属性值
     */
    private fun applyTextStyle() {
        findViewById<TextView>(R.id.tv_bottom).text = bottomText
        textColor?.let { findViewById<TextView>(R.id.tv_bottom).setTextColor(it) }
        // The size was already converted to px in readAttrs, so it is applied as COMPLEX_UNIT_PX
        // to avoid scaling it twice.
        textSize?.let { findViewById<TextView>(R.id.tv_bottom).setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
    }

    /**
     * 应用渐变颜色
     */
    private fun applyGradient() {
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setGradient(startColor, endColor, 7)
    }
    //endregion
    //region 事件回调
    /**
     * 底部组件的父布局
     */
    fun getBottomLayout(): RoundLinearLayout = findViewById(R.id.ll_bottom)

    /**
     * 底部组件阴影布局
     */
    fun getShadowLayout(): MainShadowLayout = findViewById(R.id.sl_view)

    /**
     * 底部组件
     */
    fun getBottomView(): TextView = findViewById(R.id.tv_bottom)

    /**
     * 底部组件文字
     */
    fun getBottomViewText(): String = findViewById<TextView>(R.id.tv_bottom).text.toString()

    /**
     * 设置点击事件
     */
    fun setBottomClickListener(bottomClickListener: View.OnClickListener? = null) {
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setOnClickListener(bottomClickListener)
    }

    /**
     * 设置文字
     */
    fun setBottomText(text: String) {
        findViewById<TextView>(R.id.tv_bottom).text = text
    }

    /**
     * 设置是否可用
     */
    fun setEnable(isEnabled: Boolean) {
        findViewById<RoundLinearLayout>(R.id.ll_bottom).isEnabled = isEnabled
        if (isEnabled)
            // Enabling re-applies the skin gradient, replacing the style UserGuideHelper set when
            // the button was disabled.
            applyGradient()
        else
            UserGuideHelper.setEnabledStyle(false, findViewById<RoundLinearLayout>(R.id.ll_bottom))
    }
    //endregion
}
