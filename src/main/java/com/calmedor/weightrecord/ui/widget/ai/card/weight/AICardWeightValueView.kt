/*
 * Shows one weight number with its unit in a card, either as a plain value in a neutral color or
 * as a signed change colored by its direction. The decimal count and trend mode are read from
 * SettingDao once when the view is built, so later setting changes don't reach an existing view.
 * Both setters fall back to showEmptyState when given null.
 */
package com.calmedor.weightrecord.ui.widget.ai.card.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutAiChatCardWeightValueBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.util.FontUtils

@SuppressLint("ClickableViewAccessibility")
class AICardWeightValueView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val decimals = SettingDao.getDecimalLength()
    private var trendMode = 1
    private val neutralColor = ContextCompat.getColor(context!!, R.color.color_333333)
    private var binding: LayoutAiChatCardWeightValueBinding

    init {
        binding = LayoutAiChatCardWeightValueBinding.inflate(LayoutInflater.from(context), this, true)
        trendMode = SettingDao.getTrendMode()

        // 设置自定义字体
        val enFont: Typeface = FontUtils.loadDinFont(context)
        binding.valueText.typeface = enFont
        binding.unitText.typeface = enFont
    }

    private fun showEmptyState() {
        binding.apply {
            valueText.setTextColor(neutralColor)
            // The unit is cleared so that a unit from an earlier value doesn't stay beside the
            // placeholder.
            valueText.text = "--"
            unitText.text = ""
            unitText.setTextColor(neutralColor)
        }
    }

    fun setWeightChange(weightChange: Float?, unitText: String) {
        if (weightChange == null) {
            showEmptyState()
            return
        }
        // 模式 3 下增重显示绿色，其余模式下减重显示绿色
        val useGreen = if (trendMode == 3) weightChange >= 0 else !(weightChange > 0)
        val color = if (useGreen) 0xFF17BB6B.toInt() else 0xFFF95D51.toInt()
        binding.valueText.setTextColor(color)
        binding.unitText.setTextColor(color)
        val formattedValue = ViewUtil.formatDecimal(weightChange, decimals)
        // Only positive changes get a "+"; zero and negative values show exactly what
        // formatDecimal returns.
        binding.valueText.text = if (weightChange > 0) "+$formattedValue" else formattedValue
        binding.unitText.text = unitText
    }

    fun setValue(value: Float?, unitText: String) {
        if (value == null) {
            showEmptyState()
            return
        }
        // The color is reset on every call because the view may earlier have shown a green or red
        // change.
        binding.valueText.setTextColor(neutralColor)
        binding.valueText.text = ViewUtil.formatDecimal(value, decimals)
        binding.unitText.text = unitText
        binding.unitText.setTextColor(neutralColor)
    }

}
