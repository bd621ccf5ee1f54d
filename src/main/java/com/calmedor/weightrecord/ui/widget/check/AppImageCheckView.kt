/*
 * Inflates a framed tab that shows an image with a label and can be drawn in a selected or
 * unselected style. init reads the label and image resource from the AppButtonView styleable and
 * then applies both. The label goes through setButtonText, which callers may also use later.
 * Selection only restyles llSelectTab; no selected state is kept.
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
import com.calmedor.weightrecord.databinding.LayoutAppCheckImageBinding

class AppImageCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var buttonText: String? = null

    private var imageResId: Int = 0

    private lateinit var binding: LayoutAppCheckImageBinding

    init {
        binding = LayoutAppCheckImageBinding.inflate(LayoutInflater.from(context),this,true)
        
        readAttributes(attrs)
        applyViewState()
    }

    private fun applyViewState() {
        // buttonText is never null here, because readAttributes falls back to an empty string when
        // the attribute is absent.
        setButtonText(this.buttonText!!)
        binding.ivButton.setImageResource(imageResId)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AppButtonView)
        this.buttonText = array.getText(2)?.toString() ?: ""
        // Indices 2 and 1 of AppButtonView are read here. The image id defaults to 0 when the
        // attribute is absent.
        this.imageResId = array.getResourceId(1, 0)
        // Both values are copied out before the TypedArray is returned by recycle.
        array.recycle();
    }

    

    /**
     * Selected passes white and color_6197FF with a 2dp width. Unselected passes color_FAFAFA and
     * color_10_333333 with 1dp. The label's text colour is never touched.
     */
    fun setButtonSelectedNoTextColor(selected: Boolean) {
        if (selected) {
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
