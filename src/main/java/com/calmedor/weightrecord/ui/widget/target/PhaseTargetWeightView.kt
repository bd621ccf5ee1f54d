/*
 * Shows one weight value in the custom font with the unit name from settings, optionally sized by
 * a layout attribute, and lets callers switch between a "--" placeholder and a value.
 */
package com.calmedor.weightrecord.ui.widget.target

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.databinding.LayoutPhaseTargetWeightBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.util.FontUtils

class PhaseTargetWeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutPhaseTargetWeightBinding

    init {
        binding = LayoutPhaseTargetWeightBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        applyTextSize(attrs)

        binding.tvWeightValue.typeface = FontUtils.loadHqFont(context)
        binding.tvWeightUnit.text = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyTextSize(attrs: AttributeSet?) {
        // getDimension returns pixels for index 6 of TitleView; the -1 default means absent, so
        // the layout's size is kept unless a non-negative value is set.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        val weightTextSize = a.getDimension(6, -1f)
        a.recycle()
        if (weightTextSize >= 0f) {
            binding.tvWeightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, weightTextSize)
        }
    }

    /**
     * Also hides the unit, unlike setWeight(null).
     */
    fun clearWeight() {
        binding.tvWeightValue.text = "--"
        hide(binding.tvWeightUnit)
    }

    /**
     * A null weight shows "--" but leaves the unit's visibility unchanged. A non-null weight shows
     * the unit, and a null unit keeps the earlier unit text, which starts as the one from
     * settings.
     */
    fun setWeight(weight: String?, unit: String? = null) {
        binding.tvWeightValue.text = weight ?: "--"
        if (weight != null) {
            show(binding.tvWeightUnit)
            unit?.let {
                binding.tvWeightUnit.text = it
            }
        }
    }
}
