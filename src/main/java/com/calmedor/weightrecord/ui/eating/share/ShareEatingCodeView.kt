/*
 * A row that shows a recipe's share code. applyTheme reads the current ShareThemes theme and
 * applies the text and background colours only when they are non-null, so a null value leaves the
 * layout's colour as it is.
 */
package com.calmedor.weightrecord.ui.eating.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.databinding.LayoutShareEatingCodeBinding
import kotlin.jvm.JvmOverloads

class ShareEatingCodeView @JvmOverloads constructor(
    context: Context?,attrs: AttributeSet? = null,defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutShareEatingCodeBinding

    init {
        // 使用 ViewBinding 绑定布局
        binding = LayoutShareEatingCodeBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }
    private fun initViews() {
        // 初始化View
    }

    fun applyTheme() {
        val theme = ShareThemes.instance.currentTheme()
        theme.dayColor?.let { binding.tvShareCode.setTextColor(it) }
        theme.codeBackgroundColor?.let{ binding.rllShareCode.setSolidColor(it) }
    }

    fun setData(bean: EatingRecipeBean?) {
        // The text is cleared to empty when the bean or its shareId is null, so a reused view
        // never keeps an older code.
        binding.tvShareCode.text = bean?.shareId?.toString() ?: ""
    }
}
