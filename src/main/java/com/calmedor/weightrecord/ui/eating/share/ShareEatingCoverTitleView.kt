/*
 * A cover header for a shared recipe that shows the background cover, the recipe name and a meal
 * count. init sets the pivots, applyTheme applies the current ShareThemes theme, and bindData
 * fills the texts.
 */
package com.calmedor.weightrecord.ui.eating.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.databinding.LayoutShareEatingCoverTitleBinding
import kotlin.jvm.JvmOverloads

class ShareEatingCoverTitleView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutShareEatingCoverTitleBinding

    init {
        // 使用 ViewBinding 绑定布局
        binding = LayoutShareEatingCoverTitleBinding.inflate(LayoutInflater.from(context), this, true)
        // 设置pivot为左上角
        setupPivots()
    }

    /**
     * With the pivots at the top-left corner, any scaling of dayView or nameView keeps that corner
     * fixed and grows right and down.
     */
    private fun setupPivots() {
        // 设置dayView和nameView的pivot为左上角
        binding.dayView.pivotX = 0f
        binding.dayView.pivotY = 0f
        binding.nameView.pivotX = 0f
        binding.nameView.pivotY = 0f
    }

    fun applyTheme() {
        val theme = ShareThemes.instance.currentTheme()
        theme.topCoverResId?.let { binding.coverView.setBackgroundResource(it) }
        // A single dayColor is applied to both the day text and the name.
        theme.dayColor?.let {  binding.dayView.setTextColor(it);binding.nameView.setTextColor(it) }
    }

    fun bindData(bean: EatingRecipeBean?, longNameSize: Float = 34f, shortNameSize: Float = 45f) {
        val name = bean?.name ?: ""
        // Names longer than 10 characters use the smaller size; with the defaults, an 11-character
        // name gets 34 and a 10-character name gets 45.
        binding.nameView.textSize = if (name.length > 10) longNameSize else shortNameSize
        binding.nameView.text = name
        // The count is the size of daySetMeals, or 0 when the bean or the list is null, and it is
        // passed as a string into eating_share_06.
        binding.mealCountView.text = context?.getString(
            R.string.eating_share_06, (bean?.daySetMeals?.size ?: 0).toString()
        )
    }
}
