/*
 * Shows a habit's icon in one of two modes: a single tinted character in iconText, or a drawable
 * in iconImage. Each call switches which child is visible. setHabitName and setHabitSettingBean
 * each overwrite the other's mode, so the last call wins.
 */
package com.calmedor.weightrecord.ui.widget.habit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.databinding.LayoutHabitIconBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.util.ColorUtils

@SuppressLint("ClickableViewAccessibility")
class HabitIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutHabitIconBinding = LayoutHabitIconBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {

    }

    /**
     * Uses only the first character, so "Walk" shows "W", and an empty name gives empty text. The
     * color is fixed, unlike the custom-habit path.
     */
    fun setHabitName(name: String) {
        binding.iconImage.hide()
        binding.iconText.show()
        binding.iconText.text = name.take(1)
        binding.iconText.setTextColor(ContextCompat.getColor(context,R.color.color_6197FF))
    }

    fun setHabitSettingBean(bean: UserHabitSettingBean) {
        val type = bean.type
        if (bean.isCustomHabit) {
            binding.iconImage.hide()
            binding.iconText.show()
            // iconInfo holds "<text>,<color>"
            val iconInfo = bean.iconInfo
            if (iconInfo != null) {
                val list = iconInfo.split(",")
                // Any other shape, such as a missing comma or an extra one, leaves the text and
                // color from the previous call in place.
                if (list.size == 2) {
                    binding.iconText.text = list[0]
                    // The color part must parse as an Int. A non-numeric value makes toInt throw,
                    // and nothing here catches it.
                    binding.iconText.setTextColor(Color.parseColor(ColorUtils.toHexColor(list[1].toInt())))
                }
            }
        } else {
            binding.iconImage.show()
            binding.iconText.hide()
            // Built-in habits map their type to a drawable. The text view is hidden, not cleared.
            binding.iconImage.setImageResource(HabitTools.getIconRes(type))
        }

    }

    fun setTextSize(size:Float){
        binding.iconText.textSize=size
    }

}
