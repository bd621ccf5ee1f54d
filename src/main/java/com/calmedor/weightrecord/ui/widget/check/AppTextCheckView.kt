/*
 * A framed text tab with two selection styles. setButtonSelected repaints llSelectTab and also
 * recolours the label, while setButtonSelectedNoTextColor changes only the colours and the width
 * passed to setStyle. The label comes from the AppButtonView styleable at inflation and can be
 * replaced with setButtonText. Neither method stores the selection, so callers re-apply the style
 * whenever it changes.
 */
package com.calmedor.weightrecord.ui.widget.check

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutAppCheckTextBinding

class AppTextCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by readAttributes before applyText runs. It holds an empty string when the attribute
     * is missing, so the !! in applyText cannot throw.
     */
    private var buttonText: String? = null

    private lateinit var binding: LayoutAppCheckTextBinding

    init {
        binding = LayoutAppCheckTextBinding.inflate(LayoutInflater.from(context),this,true)
        readAttributes(attrs)
        applyText()
    }

    private fun applyText() {
        setButtonText(this.buttonText!!)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AppButtonView)
        // Index 2 of AppButtonView is the same index AppImageCheckView reads for its label.
        this.buttonText = array.getText(2)?.toString() ?: ""
        array.recycle()
    }

    fun setButtonSelected(selected: Boolean) {
        if (selected) {

            // Selected passes white and color_6197FF and sets the label to color_80_221947.
            binding.llSelectTab.setSolidWithStroke(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.color_6197FF),
                false
            )

            binding.tvButtonText.setTextColor(ContextCompat.getColor(context, R.color.color_80_221947))
        } else {
            // Unselected passes color_5_221947 and transparent and sets the label to
            // color_50_221947.
            binding.llSelectTab.setSolidWithStroke(
                ContextCompat.getColor(context, R.color.color_5_221947),
                ContextCompat.getColor(context, R.color.transparent),
                false
            )
            binding.tvButtonText.setTextColor(ContextCompat.getColor(context, R.color.color_50_221947))
        }
    }

    fun setButtonSelectedNoTextColor(selected: Boolean) {
        if (selected) {
            // The width passed goes from 1dp to 2dp when selected. Whatever label colour
            // setButtonSelected last set stays as it is.
            binding.llSelectTab.setStyle(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.color_6197FF),
                ViewUtil.dpToPx(2f),
                false
            )
        } else {
            binding.llSelectTab.setStyle(
                ContextCompat.getColor(context, R.color.color_FAFAFA),
                ContextCompat.getColor(context, R.color.color_10_333333),
                ViewUtil.dpToPx(1f),
                false
            )
        }
    }

    fun setButtonText(text: String) {
        binding.tvButtonText.text = text
    }
}
