/*
 * A two-state button that inflates its layout into itself and paints a blue fill with white text
 * when selected, or a white fill with dark text when not. Callers set both the state and the
 * label. The view keeps no selected flag of its own, so it shows whichever state was set last.
 */
package com.calmedor.weightrecord.ui.widget.check

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutCheckButtonBinding
import kotlin.jvm.JvmOverloads

class CheckButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * attachToParent is true, so the inflated root is added as this FrameLayout's child during
     * construction, before init runs.
     */
    private val binding = LayoutCheckButtonBinding.inflate(LayoutInflater.from(context), this,true)

    init {
        initView()
    }

    private fun initView() {

    }

    fun setButtonSelected(selected: Boolean) {
        if(selected){
            binding.button.setSolidColor(ContextCompat.getColor(context,R.color.color_6197FF))
            binding.buttonText.setTextColor(ContextCompat.getColor(context,R.color.white))
        }else{
            binding.button.setSolidColor(ContextCompat.getColor(context,R.color.white))
            binding.buttonText.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
        }
    }

    fun setButtonText(text:String){
        binding.buttonText.text =text
    }
}
