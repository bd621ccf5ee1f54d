/*
 * A share-card widget that shows one large value with an optional unit label beside it. On
 * construction, the value gets the font from FontUtils.loadHqFont, and the label is preset from
 * the saved weight-unit setting. Callers then use setEmpty, setWeight or setDays to replace the
 * value and to show or hide the label.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.databinding.LayoutShareWeightBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show

class ShareWeightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutShareWeightBinding.inflate(LayoutInflater.from(context), this, true)

    init{
        binding.valueText.typeface = FontUtils.loadHqFont(context)
        // The unit is read once, here. A setWeight call without a unit keeps this text, so the
        // label changes only when a unit is passed in or setDays overwrites it.
        binding.tvWeightUnit.text = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
    }

    fun setEmpty(){
        binding.valueText.text = "--"
        // The label is hidden so that the "--" placeholder stands alone.
        binding.tvWeightUnit.hide()
    }

    fun setWeight(weight: String?, unit: String? = null){
        binding.valueText.text = weight ?: "--"
        // The label is made visible only for a non-null weight. A null weight shows "--" and
        // leaves the label as it was, for example still hidden after setEmpty.
        weight?.let { binding.tvWeightUnit.show()
            unit?.let {
                binding.tvWeightUnit.text = unit
            }
        }
    }

    fun setDays(days: Int){
        binding.valueText.text = days.toString()
        binding.tvWeightUnit.show()
        // This overwrites the unit text, so a later setWeight call without a unit still shows the
        // day label.
        binding.tvWeightUnit.text = "天"
    }
}
